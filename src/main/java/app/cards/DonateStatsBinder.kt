/*
 * Fills a donation-stats card from CardUserStatsData. It sets click listeners on the three stat
 * views, a title with the month of the last update and the total, and an amount and a label for
 * each view. The amount rows come from the ads, direct and subscriptions fields. The formatting
 * and refresh helpers come from DonateStatsHelper, and the binder passes itself to every listener.
 * updateDonateViews runs last, after all text is in place.
 */
package app.cards

import android.view.View
import com.samsung.sree.R
import com.samsung.sree.cards.CardDonateStats
import app.core4.AppUtils
import app.core4.CurrencyFormats

class DonateStatsBinder : DonateStatsHelper(), CardBinding<View, Any?> {
    override fun bind(
        host: CardHost?, view: View, data: Any?
    ) {
        val cardDonateStats = view as CardDonateStats
        // Null data returns early, but data of another type throws ClassCastException at this
        // cast.
        val cardData: CardUserStatsData = data as CardUserStatsData? ?: return
        // Without a context, getString below could not run, so nothing is bound.
        if (cardDonateStats.context == null) return

        val consolidated = cardData.donations
        val adsArray = consolidated.ads
        // The first listener receives the samsungDonations list, while the second row's amount
        // uses the separate direct field.
        val directArray = consolidated.samsungDonations

        cardDonateStats.statView1.setOnClickListener(
            DonateClickListener(
                this,
                cardDonateStats,
                adsArray,
                cardData.currency,
                cardData.exchangeRate,
                directArray,
            )
        )

        // Both action listeners share the same goals list and differ only in their last argument,
        // 0 for statView2 and 1 for statView3.
        val goals = cardData.supportedGoals
        cardDonateStats
            .statView2
            .setOnClickListener(
                DonateActionClickListener(
                    this,
                    cardDonateStats,
                    goals,
                    cardData.currency,
                    cardData.exchangeRate,
                    0,
                )
            )

        cardDonateStats
            .statView3
            .setOnClickListener(
                DonateActionClickListener(
                    this,
                    cardDonateStats,
                    goals,
                    cardData.currency,
                    cardData.exchangeRate,
                    1,
                )
            )

        // The total is converted with the same currency and exchange rate used for each row, so
        // the title agrees with the rows' units.
        val totalDonations =
            CurrencyFormats.sumAmounts(consolidated.total, cardData.currency, cardData.exchangeRate)
        val totalFormatted = CurrencyFormats.formatCurrency(totalDonations, cardData.currency, false)

        // The format string takes the month name first and the formatted total second.
        cardDonateStats.title.text =
            cardDonateStats.context.getString(
                R.string.card_donation_stats_title,
                AppUtils.monthName(cardData.lastUpdate),
                totalFormatted,
            )
        cardDonateStats.title.visibility = View.VISIBLE

        // Each call writes one converted amount into its matching stat view.
        updateStatAmount(
            consolidated.ads,
            cardData.currency,
            cardData.exchangeRate,
            cardDonateStats,
            cardDonateStats.statView1,
        )
        updateStatAmount(
            consolidated.direct,
            cardData.currency,
            cardData.exchangeRate,
            cardDonateStats,
            cardDonateStats.statView2,
        )
        updateStatAmount(
            consolidated.subscriptions,
            cardData.currency,
            cardData.exchangeRate,
            cardDonateStats,
            cardDonateStats.statView3,
        )

        cardDonateStats.statView1.setTitle(cardDonateStats.context.getString(R.string.ads_donation))
        cardDonateStats.statView2.setTitle(
            cardDonateStats.context.getString(R.string.direct_donation)
        )
        cardDonateStats.statView3.setTitle(cardDonateStats.context.getString(R.string.subscriptions))

        // The final refresh runs once every title and amount is set.
        updateDonateViews(cardDonateStats, false)
    }
}
