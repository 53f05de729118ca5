/*
 * Merges two partial ArrayLists by appending the second to the first when a parallel collect joins
 * results.
 */
package com.samsung.sree.db;

import java.util.ArrayList;
import java.util.function.BiConsumer;

public final class ListCombiner implements BiConsumer {
    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        ((ArrayList) obj).addAll((ArrayList) obj2);
    }
}
