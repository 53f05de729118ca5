/*
 * Maps a Long through CurrencyFormats.toAmount with a fixed rate and truncates the result, for
 * sums in whole units.
 */
package app.core4;

import java.util.function.ToLongFunction;

public final class ScaledLongSum implements ToLongFunction {
    public final double factor;

    public ScaledLongSum(double d) {
        this.factor = d;
    }

    @Override // java.util.function.ToLongFunction
    public final long applyAsLong(Object obj) {
        return (long) CurrencyFormats.toAmount(((Long) obj).longValue(), this.factor);
    }
}
