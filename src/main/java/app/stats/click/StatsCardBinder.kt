/*
 * Binds stat card models to either a single stat card or a stats carousel card, chosen by kind,
 * and handles the taps those cards report back. bind fills the view, records it in card and stores
 * the subscribed flag; unbind and release empty and detach it again. showInfoDialog and
 * onActionClick act on whatever card was last bound, so once unbind or release has cleared it they
 * do nothing visible apart from analytics.
 */
package app.stats.click

import account.sync.SamsungAccountManager
import analytics.AnalyticsManager
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.cards.CardBinding
import app.cards.CardHost
import app.cards.CenteringScroller
import app.cards.support.AlertDialogUtils
import app.core4.CurrencyFormats
import app.core4.UriUtils
import app.feed.SubscriptionsViewModel
import app.stats2.CardModel
import app.stats2.Carousel
import app.stats2.Single
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.stats.presentation.cards.global.CardStatSingle
import com.samsung.sree.stats.presentation.cards.global.CardStatsCarousel
import com.samsung.sree.widget.CardContainer
import com.samsung.sree.widget.StatValueView
import java.util.Locale

// kind 0 binds a single stat card, any other kind a stats carousel card
class StatsCardBinder(val kind: Int) : CardBinding<View, Any?> {
    /**
     * Recomputed on every bind with a non-null model; it selects the subscribe or donate button
     * text.
     */
    var subscribed = false
    /**
     * The last bound view, or null before the first bind and after unbind or release.
     */
    var card: FrameLayout? = null

    /**
     * For a single card, this detaches the remembered card rather than the passed view. For a
     * carousel, it empties the passed view only when that differs from the remembered one, then
     * empties the remembered one, so each distinct view is cleared once.
     */
    override fun unbind(host: CardHost?, view: View) {
        if (kind == 0) {
            val single = view as CardStatSingle
            (this.card as CardStatSingle?)?.statsAdapter = null
            this.card = null
        } else {
            val carousel = view as CardStatsCarousel
            if (carousel !== this.card) {
                // Items are cleared before notifying so the adapter reports zero items, and
                // removeAllViews drops the recycler's child views.
                carousel.adapter.items.clear()
                carousel.adapter.binder = null
                carousel.adapter.notifyDataSetChanged()
                carousel.recycler.removeAllViews()
            }
            val current = this.card as CardStatsCarousel?
            if (current != null) {
                current.adapter.items.clear()
                current.adapter.binder = null
                current.adapter.notifyDataSetChanged()
                current.recycler.removeAllViews()
            }
            this.card = null
        }
    }

    /**
     * Performs the same teardown as unbind.
     */
    override fun release(host: CardHost?, view: View) {
        if (kind == 0) {
            val single = view as CardStatSingle
            (this.card as CardStatSingle?)?.statsAdapter = null
            this.card = null
        } else {
            val carousel = view as CardStatsCarousel
            if (carousel !== this.card) {
                carousel.adapter.items.clear()
                carousel.adapter.binder = null
                carousel.adapter.notifyDataSetChanged()
                carousel.recycler.removeAllViews()
            }
            val current = this.card as CardStatsCarousel?
            if (current != null) {
                current.adapter.items.clear()
                current.adapter.binder = null
                current.adapter.notifyDataSetChanged()
                current.recycler.removeAllViews()
            }
            this.card = null
        }
    }

    /**
     * A null model returns without touching the view or the stored state.
     */
    override fun bind(host: CardHost?, view: View, model: Any?) {
        if (kind == 0) {
            val single = view as CardStatSingle
            val statsModel = model as CardModel?
            if (statsModel != null) {
                // subscribed is true only when a host is given, it offers a SubscriptionsViewModel
                // and the sign-in app is installed; a non-null host that is not a CardContainer
                // makes the cast throw.
                val containerTmp = host?.let {
                    it as CardContainer
                    it.getModelIfInstance(SubscriptionsViewModel::class.java)
                }
                val subscribed = containerTmp != null && SamsungAccountManager.isSignInAppInstalled

                this.subscribed = subscribed
                this.card = single
                // A kind 0 binder must receive a Single model here; any other CardModel throws
                // ClassCastException.
                val statModel = statsModel as Single

                // Links the card back to this binder; unbind and release clear the link.
                single.statsAdapter = this

                val binding = single.binding
                binding.title.setText(statModel.statItem.titleResId)
                val value = binding.divider as StatValueView
                val pool = single.pool
                val amount = statModel.statItem.value
                // This uses the same conversion as the carousel adapter: the amount goes through
                // toCurrencyAmount with USD, is scaled by rate, then is truncated for zero-decimal
                // currencies or rounded to cents, so 10 at rate 1.5 gives 15.0.
                if (statModel.statItem.isMoney) {
                    val currency = statModel.currency
                    val amountNumber = CurrencyFormats.toCurrencyAmount("USD", amount, "", null).number
                    var multiplied = amountNumber.toDouble() * statModel.rate
                    multiplied =
                        if (CurrencyFormats.zeroDecimalCurrencies.contains(currency.uppercase(Locale.getDefault()))) {
                            multiplied.toLong().toDouble()
                        } else {
                            CurrencyFormats.roundToCents(multiplied)
                        }
                    val formatted = CurrencyFormats.prefixWithSymbol(
                        pool.compactLocalizedNumber.value.format(multiplied),
                        currency
                    )
                    value.text = formatted
                    value.contentDescription = formatted
                } else {
                    // The visible text is compact; the content description keeps the full number.
                    val intValue = pool.compactLocalizedNumber.value.format(amount)
                    val description = amount.toString()
                    value.text = intValue
                    value.contentDescription = description
                }

                // Codes 0 and 1 separate the badge tap from the button tap, as in the carousel's
                // listeners.
                val listener = CardStatClickListener(single, statModel, 0)
                binding.badge.setOnClickListener(listener)

                val button = binding.tile as Button

                if (subscribed) button.setText(R.string.subscribe_button)
                else button.setText(R.string.donate)

                val buttonListener = CardStatClickListener(single, statModel, 1)

                button.setOnClickListener(buttonListener)
            }
        } else {
            val carousel = view as CardStatsCarousel
            val statsModel = model as CardModel?
            if (statsModel != null) {
                val containerTmp = host?.let {
                    it as CardContainer
                    it.getModelIfInstance(SubscriptionsViewModel::class.java)
                }
                val subscribed = containerTmp != null && SamsungAccountManager.isSignInAppInstalled

                this.subscribed = subscribed
                this.card = carousel
                // A carousel binder must receive a Carousel model; other models throw
                // ClassCastException.
                val statsCarouselModel = statsModel as Carousel
                // The adapter is first emptied and notified with no binder, then refilled, given
                // the new currency, rate and flag, relinked and notified again, so every card is
                // rebound from the new model.
                carousel.adapter.apply {
                    val items = this.items
                    items.clear()
                    binder = null
                    notifyDataSetChanged()

                    items.addAll(statsCarouselModel.statItems)

                    currency = statsCarouselModel.currency
                    multiplier = statsCarouselModel.rate
                    // Inside apply, this is the adapter, so this line sets the adapter's flag; the
                    // binder's own flag was set above.
                    this.subscribed = subscribed

                    binder = this@StatsCardBinder
                    notifyDataSetChanged()
                }
                // Each bind starts a smooth scroll back to position 0 through the looping layout
                // manager.
                carousel.recycler.apply {
                    val context = this.context
                    val linearSmoothScroller: RecyclerView.SmoothScroller =
                        CenteringScroller(context, 3)
                    linearSmoothScroller.targetPosition = 0
                    loopingLayoutManager.startSmoothScroll(linearSmoothScroller)
                }
            }
        }
    }

    /**
     * Shows the dialog only while a card is bound, using that card's context for strings; an
     * informationId of -1 means no information text.
     */
    fun showInfoDialog(titleId: Int, descriptionId: Int, informationId: Int) {
        if (kind == 0) {
            val single = card as CardStatSingle?
            if (single != null) {
                val cont = single.context
                val title = cont.getString(titleId)
                val description = cont.getString(descriptionId)
                val information =
                    if (informationId == -1) ""
                    else cont.getString(informationId)
                AlertDialogUtils.showMoneyStatsDialog(cont, title, description, information)
            }
        } else {
            val carousel = card as CardStatsCarousel?
            if (carousel != null) {
                val cont = carousel.context
                val title = cont.getString(titleId)
                val description = cont.getString(descriptionId)
                val information =
                    if (informationId == -1) ""
                    else cont.getString(informationId)
                AlertDialogUtils.showMoneyStatsDialog(cont, title, description, information)
            }
        }
    }

    /**
     * Logs the click, with a tag for the card type and the source event, before navigation, even
     * when no card is bound. It then opens the subscribe or donate global-goals URI in a view
     * intent.
     */
    fun onActionClick(source: Event) {
        if (kind == 0) {
            sendClickAnalytics(
                "stat_single",
                null
            )
            AnalyticsManager.logEvent(
                source,
                null
            )
            val single = card as CardStatSingle?
            single?.apply {
                val cardStat = context
                var uri: Uri
                if (subscribed) {
                    uri = UriUtils.buildGlobalGoalsUri("subscribe")
                    cardStat.startActivity(UriUtils.buildViewIntent(uri))
                } else {
                    uri = UriUtils.buildGlobalGoalsUri("donate")
                    cardStat.startActivity(UriUtils.buildViewIntent(uri))
                }
            }
        } else {
            sendClickAnalytics(
                "stats_carousel",
                null
            )
            AnalyticsManager.logEvent(
                source,
                null
            )
            val carousel = card as CardStatsCarousel?
            carousel?.apply {
                if (subscribed) {
                    val uri = UriUtils.buildGlobalGoalsUri("subscribe")
                    context.startActivity(UriUtils.buildViewIntent(uri))
                } else {
                    val uri = UriUtils.buildGlobalGoalsUri("donate")
                    context.startActivity(UriUtils.buildViewIntent(uri))
                }
            }
        }
    }
}
