/*
 * Accumulator for IntStream.collect: boxes each int and appends it to the ArrayList made by
 * ArrayListSupplier.
 */
package com.samsung.sree.db;

import java.util.ArrayList;
import java.util.function.ObjIntConsumer;

public final class ListAdder implements ObjIntConsumer {
    @Override // java.util.function.ObjIntConsumer
    public final void accept(Object obj, int i) {
        ((ArrayList) obj).add(Integer.valueOf(i));
    }
}
