/*
 * Exposes every PrefKey constant, in declaration order, as a Kotlin EnumEntries list.
 */
package com.samsung.sree.db;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import app.di.PrefKey;

public abstract class PrefKeyEntries {
    public static final EnumEntries<PrefKey> allOptions = EnumEntriesKt.enumEntries(PrefKey.values());
}
