/*
 * Adapts one object to a Java Function, mapping each input through a delegate chosen by kind. Some
 * kinds pass the input through a function object and cast the result. Others look up exchange-rate
 * data by a string key or format a Double as a currency amount or as a percentage.
 */
package app.format;

import com.samsung.sree.cards.CardDonationHistory;
import com.samsung.sree.db.AssetInfo;
import com.samsung.sree.db.ExchangeRateDao;

import app.compose.ItemMapper;

import app.cards.GoalData;

import java.text.NumberFormat;
import java.util.function.Function;

import app.core4.CurrencyFormats;

/**
 * kind picks how delegate is used.
 */
public final class MappingFunction implements Function {
    /**
     * Must have the type the chosen kind casts it to: a function object, ExchangeRateDao, GoalData
     * or NumberFormat.
     */
    public final Object delegate;
    public final int kind;

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        Object target = this.delegate;
        return switch (this.kind) {
            case 0 ->
                    (Integer) ((androidx.work.impl.model.MapperDispatcher) target).invoke(obj);
            case 1 ->
                    (Integer) ((androidx.work.impl.model.MapperDispatcher) target).invoke(obj);
            case 2 ->
                    (AssetInfo) ((androidx.work.impl.model.MapperDispatcher) target).invoke(obj);
            case 3 ->
                    (AssetInfo) ((androidx.work.impl.model.MapperDispatcher) target).invoke(obj);
            case 4 ->
                    ((ExchangeRateDao) target).getExchangeRateLiveData((String) obj);
            case 5 -> {
                int defaultValue = CardDonationHistory.DEFAULT_VALUE;
                // The currency comes from the goal's database name, and a null input throws
                // NullPointerException on unboxing.
                yield CurrencyFormats.formatCurrency((Double) obj, ((GoalData) target).database.name, false);
            }
            case 6 -> {
                int defaultValue = CardDonationHistory.DEFAULT_VALUE;
                double value = (Double) obj;
                // Cap at 100 percent before converting to a fraction
                if (value > 100.0) {
                    value = 100.00d;
                }
                // Worked values: 150.0 is capped to 100.0 and formatted as 1.0, and 42.5 becomes
                // 0.425. Inputs below zero are not clamped, so -5.0 becomes -0.05.
                double fraction = value / (double) 100;
                yield ((NumberFormat) target).format(fraction);
            }
            case 7 ->
                    (Long) ((ItemMapper) target).invoke(obj);
            default ->
                    throw new IllegalArgumentException("kind " + kind);
        };
    }

    public MappingFunction(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }
}
