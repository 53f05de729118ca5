/*
 * Implements one observer whose behaviour is chosen by kind: 0 refreshes reactions on a post card,
 * 1 fills a subscription amount card from a randomly chosen price, and 2 and 3 update settings
 * rows tied to the ads preference. Any other kind writes a message and a state to a settings row.
 * target, data and holder are cast to different types for each kind, so a handler must be built
 * with the objects its kind expects, or onChanged throws ClassCastException.
 */
package app.cards

import ads.AdsRepositoryImpl
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.core4.AppUtils
import app.core4.CurrencyFormats
import app.di.PrefKey
import reactions.data.CardData
import com.google.android.gms.internal.ads.SettingsRowViews
import com.samsung.sree.R
import com.samsung.sree.cards.CardPostNormal
import com.samsung.sree.cards.CardShowAmount
import com.samsung.sree.db.DbActionDispatcher
import com.samsung.sree.db.DatabaseProvider
import donation.model.PriceEntity
import com.samsung.sree.settings.SettingsFragment
import com.samsung.sree.settings.SettingsList
import java.util.Random
import java.util.stream.IntStream
import post.entity.Post

/**
 * Observer shared by several screens; [kind] selects how the observed value is applied
 * to [target], [data] and [holder].
 */
class ChangeHandler(
    val kind: Int,
    val target: Any?,
    val data: Any?,
    val holder: Any?
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (this.kind) {
            0 -> {
                val cardData = value as CardData?
                val cardPost = this.target as CardPostNormal
                // The tag check matters because card views can be reused: reactions are applied
                // only if the view still shows this post when the data arrives, and are otherwise
                // left untouched.
                val tag = cardPost.getTag(R.id.card_id_tag)
                val post = this.data as Post
                if (tag == post.id) {
                    val binder = this.holder as PostCardBinder
                    // Both callbacks are rebuilt on every change, so they always carry the latest
                    // cardData.
                    val likeCallback = androidx.navigation.fragment.PostActionDispatcher(
                        4,
                        binder,
                        cardData,
                        cardPost,
                        post
                    )
                    val dislikeCallback = DbActionDispatcher(
                        12,
                        binder,
                        post
                    )
                    cardPost.reactionsLayout.setReactions(
                        post.id,
                        cardData,
                        likeCallback,
                        dislikeCallback
                    )
                }
            }

            1 -> {
                // The prices come grouped by currency; the user's currency is the exchange rate's.
                val prices = (value as Map<*, *>)[DatabaseProvider.getInstance().exchangeRate.value?.name] as List<*>? ?: emptyList<Any>()
                val cardBinder = this.target as CardBinder
                if (prices.isNotEmpty()) {
                    val random = Random()
                    // The index is drawn below the first index the filter accepts, or below 10 if
                    // none does, kept within the list; a first match at 0 picks price 0. For
                    // example, a first match at 4 picks one of prices 0 to 3.
                    val selectedPrice =
                        prices[random.nextInt(
                            IntStream.range(0, prices.size)
                                .filter { (prices[it] as PriceEntity).allowNoAds }
                                .findFirst()
                                .orElse(10)
                                .coerceIn(1, prices.size)
                        )] as PriceEntity
                    val currency = selectedPrice.currency
                    val amount = selectedPrice.amount
                    // For example, 499 in a two-decimal currency displays as 4.99, while 500 in a
                    // zero-decimal currency stays 500.
                    var displayAmount = amount.toDouble()
                    // Amounts are in minor units unless the currency has no decimals
                    if (!CurrencyFormats.isZeroDecimal(currency)) {
                        displayAmount /= 100.0
                    }
                    val formattedAmount =
                        CurrencyFormats.formatWholeUnits(displayAmount, currency, false)
                    val amountWithCode = CurrencyFormats.appendCurrencyCode(
                        formattedAmount,
                        CurrencyFormats.getCurrency(currency)
                    )

                    val amountView = this.data as CardShowAmount
                    amountView.action2View.setVisibility(View.GONE)
                    amountView.titleView.setText(
                        String.format(
                            amountView.getContext()
                                .getString(R.string.card_subscribe_specific_value_title),
                            formattedAmount
                        )
                    )
                    amountView.messageView.setText(
                        String.format(
                            amountView.getContext()
                                .getString(R.string.card_subscribe_specific_value_message),
                            amountWithCode
                        )
                    )
                    // The text is the amount, a line break and the monthly label, and the span
                    // shrinks everything from the line break onward; for an amount text of length
                    // 5, the size is (5 + 1) / 10 = 0.6 of normal.
                    val spannable =
                        SpannableString(formattedAmount + "\n" + amountView.getContext()
                            .getString(R.string.monthly))
                    spannable.setSpan(
                        RelativeSizeSpan((formattedAmount.length + 1) / 10f),
                        formattedAmount.length,
                        spannable.length,
                        0
                    )
                    val rightText: TextView = amountView.rightText
                    rightText.setMaxLines(2)
                    rightText.setText(spannable)
                    // nextInt(17) + 1 gives a value from 1 to 17, drawn from the same Random as
                    // the price, so the background colour can change on every emission.
                    rightText.setBackgroundColor(
                        amountView.getContext()
                            .getColor(AppUtils.goalColorRes(random.nextInt(17) + 1))
                    )
                    val adButtonText: TextView = amountView.actionView
                    adButtonText.setText(R.string.subscribe_button)
                    val subscriptionHandler = this.holder as EventHolder
                    // Both click targets receive the same amount, currency and handler, and differ
                    // only in the last argument.
                    adButtonText.setOnClickListener(
                        ShowAmountClickListener(
                            cardBinder,
                            amountView,
                            amount,
                            currency,
                            subscriptionHandler,
                            0
                        )
                    )
                    rightText.setOnClickListener(
                        ShowAmountClickListener(
                            cardBinder,
                            amountView,
                            amount,
                            currency,
                            subscriptionHandler,
                            1
                        )
                    )
                }
            }

            // The observed value is not read here; any emission refreshes the notification banner
            // and rereads the ads preference.
            2 -> {
                (this.target as SettingsFragment).updateNotificationBanner(
                    this.data as SettingsList
                )
                val adsEnabled = PrefKey.ADS_ENABLED.getBoolean()
                val binding = this.holder as SettingsRowViews
                if (adsEnabled) {
                    binding.b()
                } else {
                    binding.a()
                }
            }

            3 -> {
                val visible = value as Boolean
                val targetFragment = this.target as SettingsFragment
                val holderData = this.data as SettingsRowViews
                val binding = this.holder as SettingsRowViews
                if (visible) {
                    holderData.b()
                    (binding.k as View?)!!.setVisibility(View.VISIBLE)
                } else {
                    holderData.a()
                    // Because the preference is set to true right after loading ads, later
                    // emissions with a false value skip the load for as long as the preference
                    // stays true.
                    if (!PrefKey.ADS_ENABLED.getBoolean()) {
                        (targetFragment.preferences as AdsRepositoryImpl).loadAds()
                        PrefKey.ADS_ENABLED.setBoolean(true)
                    }
                    (binding.k as View?)!!.setVisibility(View.GONE)
                }
            }

            else -> {
                val newState = value as Boolean
                // true selects the text held in target, and false the text held in data.
                val message = if (newState) this.target as String else this.data as String
                val holderData = this.holder as SettingsRowViews
                holderData.c(message)
                holderData.d(newState)
            }
        }
    }
}
