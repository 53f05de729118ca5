/*
 * Supplies a fresh empty ArrayList as the container when parseIntList collects its parsed
 * integers.
 */
package com.samsung.sree.db;

import java.util.ArrayList;
import java.util.function.Supplier;

public final class ArrayListSupplier implements Supplier {
    @Override // java.util.function.Supplier
    public final Object get() {
        return new ArrayList();
    }
}
