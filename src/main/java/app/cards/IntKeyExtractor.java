/*
 * Reads a TimedRecord's flags as an int key; any other object type throws ClassCastException.
 */
package app.cards;

import app.stats2.TimedRecord;

import java.util.function.ToIntFunction;

public final class IntKeyExtractor implements ToIntFunction {
    @Override // java.util.function.ToIntFunction
    public final int applyAsInt(Object obj) {
        return ((TimedRecord) obj).flags;
    }
}
