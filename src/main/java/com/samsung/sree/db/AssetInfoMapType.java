/*
 * Captures Map<String, AssetInfo> as a runtime type so Gson builds typed maps.
 */
package com.samsung.sree.db;

import java.util.Map;

class AssetInfoMapType extends com.google.gson.reflect.TypeToken<Map<String, AssetInfo>> {
    public AssetInfoMapType() {}
}
