package app.wallpaper.ui;

/**
 * A Hilt entry point of this package's fragments; the fragment component (FlagsScopedComponent) implements
 * it. Declares no members.
 */
public interface WallpaperEntryPoint {
}
