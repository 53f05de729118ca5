/*
 * Observes the lockscreen's LiveData and switches on kind: kind 0 writes earnings into the owner's
 * counter and ignores null, and any other kind reads a Boolean and finishes the owner when it is
 * true.
 */
package app.zen.ui

import androidx.lifecycle.Observer
import app.art.binding.UserEarningsModel
import app.core4.CurrencyFormats

class LockscreenObserver(val owner: LockscreenBaseActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(obj: Any?) {
        when (kind) {
            0 -> {
                val earnings = obj as UserEarningsModel?
                if (earnings != null) {
                    val exchangeRate = earnings.exchangeRate
                    val rate = exchangeRate.rate
                    // Income is converted with the exchange rate, and amounts above 1000 use the
                    // compact form, so 1000.0 itself still shows in full.
                    val localEarnings = CurrencyFormats.toAmount(earnings.income, rate)
                    val currency = exchangeRate.currency
                    owner.binding.earningsCounter.text = if (localEarnings > 1000.0) CurrencyFormats.formatCompact(
                        localEarnings,
                        currency,
                        false
                    ) else CurrencyFormats.formatWithOptionalCents(localEarnings, currency)
                }
            }
            else -> if (obj as Boolean) {
                owner.finish()
            }
        }
    }
}
