package app.work;

import app.entries.EnumEntries;
import app.enums.AllEntries;

/**
 * The four outcomes. getEntries returns the list built once from values().
 */
public enum SelectResult {
    SUCCESSFUL,
    REREGISTER,
    CANCELLED,
    ALREADY_SELECTED;

    private static final AllEntries $ENTRIES = EnumEntries.of(values());

    public static AllEntries getEntries() {
        return $ENTRIES;
    }
}
