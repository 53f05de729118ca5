/*
 * Parses each digit-only token in parseIntList. A value beyond int range throws
 * NumberFormatException, which the caller turns into an empty list.
 */
package com.samsung.sree.db;

import java.util.function.ToIntFunction;

public final class StringToIntMapper implements ToIntFunction {
    @Override // java.util.function.ToIntFunction
    public final int applyAsInt(Object obj) {
        return Integer.parseInt((String) obj);
    }
}
