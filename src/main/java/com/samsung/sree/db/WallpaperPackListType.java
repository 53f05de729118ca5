/*
 * Captures List<WallpaperPack> at runtime for Gson in fromJsonWallpaperPacks.
 */
package com.samsung.sree.db;

import java.util.List;

class WallpaperPackListType extends com.google.gson.reflect.TypeToken<List<WallpaperPack>> {
    public WallpaperPackListType() {}
}
