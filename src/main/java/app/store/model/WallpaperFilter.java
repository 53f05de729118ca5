package app.store.model;

public enum WallpaperFilter {
    ALL,
    WALLPAPER,
    WATCHFACE,
    UNDEFINED;

    /**
     * Built once from values() and shared by every getEntries call.
     */
    private static final ds.a_2 ENTRIES =
        a.a_2.C(WallpaperFilter.values());

    public static ds.a_2 getEntries() {
        return ENTRIES;
    }
}
