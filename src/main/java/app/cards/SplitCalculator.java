/*
 * Splits a donation total in two, returning the total and the larger share.
 */
package app.cards;

import java.util.List;
import java.util.stream.Collectors;

import app.compose.ItemMapper;
import app.core4.CurrencyFormats;
import app.format.MappingFunction;
import com.samsung.sree.db.DonationRecord;
import kotlin.Pair;

public class SplitCalculator {
    public final List items;
    public final DonationRecord splitConfig;

    public SplitCalculator(DonationRecord donationRecord, List list) {
        this.splitConfig = donationRecord;
        this.items = list;
    }

    public final Pair compute() {
        double sumAmounts = CurrencyFormats.sumAmounts((List) this.items.stream().map(new MappingFunction(new ItemMapper(29), 7)).collect(Collectors.toList()), this.splitConfig.name, this.splitConfig.amount);
        double d = sumAmounts / 2.0d;
        // Zero-decimal currencies truncate the half, while others round it to cents. The Pair
        // keeps the larger share, so a total of 5 in a zero-decimal currency gives a half of 2 and
        // returns (5.0, 3.0).
        double half = CurrencyFormats.zeroDecimalCurrencies.contains(this.splitConfig.name.toUpperCase()) ? (double) ((long) d) : CurrencyFormats.roundToCents(d);
        return new Pair(sumAmounts, Math.max(half, sumAmounts - half));
    }
}
