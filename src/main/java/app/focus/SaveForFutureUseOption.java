/*
 * Enum of two placements relative to the save-for-future-use option. Its entries are cached once
 * in $ENTRIES and returned by getEntries.
 */
package app.focus;

public enum SaveForFutureUseOption {
    InsteadOfSaveForFutureUse,
    AlongsideSaveForFutureUse;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
