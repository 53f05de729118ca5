/*
 * Fills the thanks-for-watching card for a positive watched amount. It resets the redeem state,
 * converts the amount with the stored donation record, and either prepares a count-up animation in
 * the header or shows only a currency symbol. It wires the donate and watch-more buttons to modes
 * 0 and 1, and starts the animator half a second later on the main thread. unbind cancels and
 * drops the animator, cancels refreshTask on the shared scheduler and resets the ads repository.
 */
package app.cards

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import ads.AdsRepositoryImpl
import ads.AdsRepository
import app.core4.AppContainer
import app.core4.CurrencyFormats
import app.core4.LocaleCurrencySettings
import app.di.PrefKey
import app.ui2.CounterUpdateListener
import com.samsung.sree.R
import com.samsung.sree.cards.CardThanksForWatching
import com.samsung.sree.db.DatabaseProvider
import com.samsung.sree.db.DonationRecord
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ThanksForWatchingBinder(val adsRepository: AdsRepository) : CardBinding<CardThanksForWatching, Long> {
    var animator: ValueAnimator? = null
    var amount: Long = 0
    val refreshTask = com.paypal.pyplcheckout.ui.feature.home.customviews.alertview.TargetRunnables(this, 6)

    override fun bind(env: CardHost, card: CardThanksForWatching, data: Long?) {
        // A null, zero or negative amount leaves the header, message and buttons as they were.
        if (data != null && data > 0L) {
            PrefKey.CAN_REDEEM_PRIZE_STATUS.setInt(RedeemState.NO_REDEEM.ordinal)
            amount = data
            val value = DatabaseProvider.getInstance().getDonationRecord().value as DonationRecord?
            if (value != null) {
                val convertedAmount = CurrencyFormats.convert(amount, value.amount)
                val currencyCode = value.name
                if (CurrencyFormats.isDisplayable(convertedAmount, currencyCode)) {
                    val zeroDecimal = CurrencyFormats.ZERO_DECIMAL_CURRENCIES.contains(currencyCode.uppercase(Locale.getDefault()))
                    // Worked duration: 0.10 in a two-decimal currency is 10 minor units, times 150
                    // gives 1500 ms. 5 in a zero-decimal currency gives 750 ms. Fourteen or more
                    // minor units reach the 2000 ms cap.
                    animator = ValueAnimator.ofFloat(0.0f, convertedAmount.toFloat())
                    // Duration grows with the amount in minor units, capped at two seconds
                    animator?.duration = Math.min(
                        2000.0,
                        ((if (!zeroDecimal) convertedAmount * 100 else convertedAmount).toLong() * 150).toDouble()
                    ).toLong()
                    animator?.interpolator = DecelerateInterpolator(0.8f)
                    animator?.addUpdateListener(CounterUpdateListener(value, card.header))
                    // Setting the fraction to 0 before start makes animatedValue the start value
                    // 0, so the header first shows the formatted zero amount.
                    // CounterUpdateListener then rewrites the header as the animation runs.
                    animator?.setCurrentFraction(0.0f)
                    val animatedValue = animator?.animatedValue
                    val text = CurrencyFormats.format(CurrencyFormats.roundAmount(animatedValue as Float), currencyCode, false)
                    card.header.text = text
                } else {
                    val symbol = CurrencyFormats.getCurrency(currencyCode).getSymbol(LocaleCurrencySettings.getPrimaryLocale())
                    card.header.text = symbol
                }
            } else {
                // With no donation record, the symbol comes from the locale's own currency rather
                // than from a record.
                val currencyCode = LocaleCurrencySettings.getCurrencyInfo().currencyCode
                val symbol = CurrencyFormats.getCurrency(currencyCode).getSymbol(LocaleCurrencySettings.getPrimaryLocale())
                card.header.text = symbol
            }
            card.message.text = card.context.getString(R.string.card_thanks_for_watching_message)
            card.donateButton.setOnClickListener(DonateOrWatchClickListener(env, card, 0))
            card.watchMoreButton.setOnClickListener(DonateOrWatchClickListener(env, card, 1))
            // The counter starts half a second after the card is bound, as the thanks dialog's does.
            CoroutineScope(Dispatchers.Main).launch {
                delay(500L)
                // If unbind ran during the delay, animator is null and nothing starts.
                animator?.start()
            }
        }
    }

    override fun unbind(env: CardHost, card: CardThanksForWatching) {
        animator?.cancel()
        animator = null
        (AppContainer.getInstance().scheduler as com.google.android.gms.common.api.internal.LooperExecutor).cancel(refreshTask)
        (adsRepository as AdsRepositoryImpl).reset()
    }
}
