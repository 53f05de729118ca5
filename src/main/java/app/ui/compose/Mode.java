package app.ui.compose;

/**
 * Both entries are listed, in this order, by the ENTRIES list built from values().
 */
public enum Mode {
    Primary,
    Secondary;

    /**
     * Built once from values(), so getEntries always returns the same object.
     */
    private static final ds.a_2 ENTRIES = a.a_2.C(values());

    public static ds.a_2 getEntries() {
        return ENTRIES;
    }
}
