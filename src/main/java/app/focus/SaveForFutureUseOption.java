package app.focus;

/**
 * Switch tables elsewhere number these two constants in opposite orders.
 */
public enum SaveForFutureUseOption {
    InsteadOfSaveForFutureUse,
    AlongsideSaveForFutureUse;

    private static final ds.a_2 $ENTRIES = a.a_2.C(values());

    public static ds.a_2 getEntries() {
        return $ENTRIES;
    }
}
