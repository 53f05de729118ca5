/*
 * Holds a list of wallpapers. validate runs the base checks, throws IOException for a null list,
 * then validates each wallpaper in order.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

import java.io.IOException;
import java.util.List;

@Keep
public class WallpapersResponseBody extends BasicResponseBody {
    /**
     * Returns the same list as the public field, so changes made through either one are shared.
     */
    public List<ResponseWallpaper> getWallpapers() {
        return wallpapers;
    }
    public List<ResponseWallpaper> wallpapers;

    @Override
    public void validate() throws IOException {
        super.validate();
        if (wallpapers == null)
            throw new IOException("Missing wallpapers");
        // ResponseWallpaper.validate throws RuntimeException, which escapes this method unchanged.
        for (ResponseWallpaper wallpaper : wallpapers) {
            wallpaper.validate();
        }
    }
}
