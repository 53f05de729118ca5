package app.sync4;

import entrylist.AllEntries;
import enums.EnumEntries;

public enum RetryAction {
    IGNORE,
    RETRY,
    FAIL;

    /**
     * Built once from values(), so the entries follow declaration order.
     */
    private static final AllEntries entries = EnumEntries.entriesOf(values());

    public static AllEntries getEntries() {
        return entries;
    }
}
