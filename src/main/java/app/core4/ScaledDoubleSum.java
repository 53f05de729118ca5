/*
 * Maps a Long to an amount through CurrencyFormats.toAmount with a fixed rate, rounded to cents,
 * for summing as doubles.
 */
package app.core4;

import java.util.function.ToDoubleFunction;

public final class ScaledDoubleSum implements ToDoubleFunction {
    public final double factor;

    public ScaledDoubleSum(double d) {
        this.factor = d;
    }

    @Override // java.util.function.ToDoubleFunction
    public final double applyAsDouble(Object obj) {
        return CurrencyFormats.roundToCents(CurrencyFormats.toAmount(((Long) obj).longValue(), this.factor));
    }
}
