/*
 * Two-value enum; getEntries returns a list of Primary then Secondary, built once from values().
 */
package app.ui.compose;

public enum Mode {
    Primary,
    Secondary;

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }
}
