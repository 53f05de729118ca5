/*
 * Reads a TimedRecord's duration as a long key; any other object type throws ClassCastException.
 */
package app.cards;

import app.stats2.TimedRecord;

import java.util.function.ToLongFunction;

public final class IdLongExtractor implements ToLongFunction {
    @Override // java.util.function.ToLongFunction
    public final long applyAsLong(Object obj) {
        return ((TimedRecord) obj).duration;
    }
}
