package ui.indicator;

import enums.EnumEntries;

import enumsupport.EnumEntriesFactory;

public enum DisplayMode {
    Automatic,
    Never,
    Full;

    /**
     * Built once from values(), so the entries follow declaration order and reordering the
     * constants changes it.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.of(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
