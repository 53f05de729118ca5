/*
 * Orders asset downloads on a numeric scale: DOWNLOAD_FIRST is 0, the middle levels are 2 to 5 and
 * ON_DEMAND is 10. Because of the gaps, value does not match the ordinal.
 */
package com.samsung.sree.server;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DownloadPriority {
    DOWNLOAD_FIRST(0),
    PRIORITY_2(2),
    PRIORITY_3(3),
    PRIORITY_4(4),
    PRIORITY_5(5),
    ON_DEMAND(10);
    
    private static final EnumEntries ENTRIES;
    private final int value;

    static {
        DownloadPriority[] downloadPriorityArray = DownloadPriority.values();
        // ENTRIES is built once from values(), so getEntries returns the same shared list on every
        // call.
        ENTRIES = EnumEntriesKt.enumEntries(downloadPriorityArray);
    }

    private DownloadPriority(int n11) {
        this.value = n11;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
