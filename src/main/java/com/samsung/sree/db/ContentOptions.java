package com.samsung.sree.db;

import enums.EnumEntriesList;
import enumsupport.EnumEntries;
import app.di.PrefKey;

public abstract class ContentOptions {
    /**
     * Every PrefKey constant in declaration order, built once when the class loads.
     */
    public static final EnumEntriesList allOptions = EnumEntries.entriesOf(PrefKey.values());
}
