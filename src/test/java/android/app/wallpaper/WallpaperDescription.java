package android.app.wallpaper;

/**
 * The host's mend: Robolectric 4.18.1's wallpaper shadow names this Android 16 class, which SDK 35 lacks, so that no
 * WallpaperManager call could run on the host. Only its name is needed; nothing builds it.
 */
public final class WallpaperDescription {
}
