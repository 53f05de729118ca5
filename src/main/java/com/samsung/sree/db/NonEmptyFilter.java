/*
 * Stream predicate that keeps non-empty split pieces. Variant 0 serves parseIntList and variant 1
 * serves parseTags, and both apply the same test.
 */
package com.samsung.sree.db;

import java.util.function.Predicate;

public final class NonEmptyFilter implements Predicate {
    public final int variant;

    public NonEmptyFilter(int i) {
        this.variant = i;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i = this.variant;
        String str = (String) obj;
        switch (i) {
            case 0:
                return !str.isEmpty();
            default:
                return !str.isEmpty();
        }
    }
}
