/*
 * Four filter choices, including UNDEFINED; getEntries returns an entries list built once when the
 * class loads.
 */
package app.store.model;

public enum WallpaperFilter {
    ALL,
    WALLPAPER,
    WATCHFACE,
    UNDEFINED;

    private static final kotlin.enums.EnumEntries ENTRIES =
        kotlin.enums.EnumEntriesKt.enumEntries(WallpaperFilter.values());

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }
}
