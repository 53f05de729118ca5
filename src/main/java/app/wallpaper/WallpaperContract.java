/*
 * Defines the content URIs and column projections for a wallpaper content provider, all built once
 * in the static initializer. The class is abstract and has no instance members, so callers use
 * only its static constants.
 */
package app.wallpaper;

import android.net.Uri;

public abstract class WallpaperContract {
    public static final String[] ANIMATION_COLUMNS;
    public static final Uri ART_URI;
    public static final String[] ASSET_COLUMNS;
    public static final String[] CREDITS_COLUMNS;
    public static final String[] DATA_COLUMNS;
    public static final String[] SUBTITLE_COLUMNS;
    public static final Uri WALLPAPER_URI;

    static {
        // Both URIs come from this one authority by appending a single path segment, wallpaper or
        // art, so changing the authority moves both.
        Uri parse = Uri.parse("content://com.samsung.sree.wallpaper_provider");
        WALLPAPER_URI = Uri.withAppendedPath(parse, "wallpaper");
        ART_URI = Uri.withAppendedPath(parse, "art");
        CREDITS_COLUMNS = new String[]{"id", "goalNo", "action", "actionUrl", "credits", "creditsUrl"};
        // The asset and subtitle columns share their first seven names and their last three, and
        // differ only at positions eight and nine: credits and creditsUrl versus subtitle and
        // hashtag.
        ASSET_COLUMNS = new String[]{"id", "family", "type", "goalNo", "assetUrl", "title", "titleUrl", "credits", "creditsUrl", "action", "actionUrl", "data"};
        SUBTITLE_COLUMNS = new String[]{"id", "family", "type", "goalNo", "assetUrl", "title", "titleUrl", "subtitle", "hashtag", "action", "actionUrl", "data"};
        // Matches the subtitle columns, with animation added as a thirteenth entry.
        ANIMATION_COLUMNS = new String[]{"id", "family", "type", "goalNo", "assetUrl", "title", "titleUrl", "subtitle", "hashtag", "action", "actionUrl", "data", "animation"};
        DATA_COLUMNS = new String[]{"data"};
    }
}
