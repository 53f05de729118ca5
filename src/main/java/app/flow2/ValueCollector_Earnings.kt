/*
 * Left out of the build (README): ValueCollector's kinds 27 (an earnings view model's total) and 28 (an amount
 * input view model's change event). No file builds these kinds, and their view models (EarningsViewModel,
 * EarningsUiState, AmountInputViewModel) are not in the tree. ValueCollector keeps the kinds that the app builds.
 */
package app.flow2

import app.core4.CurrencyFormats
import app.payment5.AmountInputViewModel
import app.payment5.EarningsUiState
import app.payment5.EarningsViewModel
import com.samsung.sree.db.UserEarnings

@Suppress("UNCHECKED_CAST")
internal suspend fun emitEarningsKind(target: Any, kind: Int, value: Any?) {
        when (kind) {
            27 -> {
                val earnings = value as UserEarnings?
                if (earnings != null) {
                    val currency = earnings.currency.code
                    val total = CurrencyFormats.convert(earnings.amount, earnings.currency.rate)
                    val text = if (total > 1000.0) {
                        CurrencyFormats.formatCompact(total, currency, false)
                    } else {
                        CurrencyFormats.format(total, currency)
                    }
                    (target as EarningsViewModel).state.value = EarningsUiState(text, total > 0.0)
                }
            }
            28 -> with(target as AmountInputViewModel) {
                // The amount is applied before the event is sent, so handlers of the event see the
                // new amount.
                onAmountChanged(value as String)
                ze.a_2.K(events, ro.q.b)
            }
        }
}
