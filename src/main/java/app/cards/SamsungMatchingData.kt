package app.cards

import app.art.binding.ExchangeRateModel
import app.core4.CurrencyFormats
import app.stats2.TimedRecord
import com.samsung.sree.db.DonationRecord

/**
 * Samsung's matches of donations, as the history's matching card shows them: the samsung_donation rows (TimedRecord:
 * goal, amount in 100000ths of a US dollar, number of matches) and the exchange rate into the user's currency. It is
 * the donate tab's matching summary (SplitCalculator) too: both cards read the same earnings source.
 */
class SamsungMatchingData(exchangeRate: DonationRecord, donations: List<*>) : SplitCalculator(exchangeRate, donations) {
    val currencyInfo = ExchangeRateModel(exchangeRate.name, exchangeRate.amount, exchangeRate.timestamp)

    val matches: List<TimedRecord> = donations.map { it as TimedRecord }

    /** The matched amounts summed in the user's currency, worked out when first read. */
    fun matchAmount(): Lazy<Double> =
        lazy { CurrencyFormats.sumAmounts(matches.map { it.duration }, currencyInfo.currency, currencyInfo.rate) }
}
