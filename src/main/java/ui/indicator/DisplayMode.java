/*
 * Three display modes, with their entries list built once from values() and cached.
 */
package ui.indicator;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum DisplayMode {
    Automatic,
    Never,
    Full;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
