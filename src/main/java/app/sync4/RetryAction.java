/*
 * The three possible outcomes of a retry decision; entries gives them as a read-only list in
 * declaration order.
 */
package app.sync4;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RetryAction {
    IGNORE,
    RETRY,
    FAIL;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
