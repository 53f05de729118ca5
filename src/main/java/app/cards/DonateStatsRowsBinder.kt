/*
 * Fills a donation statistics card from CardDonateStatsData. bind first puts click listeners on
 * stat views 1 to 9 and on the donate and subscribe buttons, then fills up to three sections
 * chosen by showRows. The base section shows converted income, the number of positive donations
 * and their amount. The extended section splits the history into per-goal automatic totals and
 * flat lists of direct and subscription amounts. The subscriptions section counts subscriptions
 * and distinct subscribed goals. Amount text always goes through updateStatAmount, and an optional
 * avatar pushes the stats layout down.
 */
package app.cards

import android.icu.text.NumberFormat
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import app.core4.AppUtils
import app.core4.CountryResolver
import app.core4.CurrencyFormats
import app.core4.DebouncedClickListener
import app.core4.LocaleCurrencySettings
import app.di.PrefKey
import app.generation.DefaultLambda
import account.sync.SamsungAccountManager
import com.bumptech.glide.Glide
import com.samsung.sree.R
import com.samsung.sree.cards.CardDonateStats
import com.samsung.sree.cards.CardDonateStatsData
import com.samsung.sree.cards.StatsRow
import com.samsung.sree.history.domain.model.DonationType
import domain.history.HistoryItem
import java.util.Collections
import java.util.function.Consumer
import java.util.stream.Collectors

class DonateStatsRowsBinder : DonateStatsHelper(), CardBinding<View, Any?> {

    override fun bind(host: CardHost?, view: View, data: Any?) {
        // A view of another type throws ClassCastException here. A null data object, or a null
        // context, returns before any listener or text is set.
        val statLayout = view as CardDonateStats
        val statData = data as CardDonateStatsData?
        val ctx = statLayout.context
        if (ctx == null || statData == null) {
            return
        }
        val income = statData.income
        val donations = statData.donations
        val currency = statData.currency
        val exchangeRate = statData.exchangeRate

        // donations and currency must be non-null: `!!` throws here otherwise. Because both are
        // local vals, Kotlin smart-casts them to non-null after this call, so the later listeners
        // take them without `!!`. The last argument follows the view number for views 2 to 7.
        statLayout.statView2.setOnClickListener(
            SubscriptionStatsClickListener(
                this,
                ctx,
                income,
                donations!!,
                currency!!,
                exchangeRate,
                2
            )
        )
        statLayout.statView3.setOnClickListener(
            SubscriptionStatsClickListener(
                this,
                ctx,
                income,
                donations,
                currency,
                exchangeRate,
                3
            )
        )
        statLayout.statView4.setOnClickListener(
            SubscriptionStatsClickListener(
                this,
                ctx,
                income,
                donations,
                currency,
                exchangeRate,
                4
            )
        )
        statLayout.statView5.setOnClickListener(
            SubscriptionStatsClickListener(
                this,
                ctx,
                income,
                donations,
                currency,
                exchangeRate,
                5
            )
        )
        statLayout.statView6.setOnClickListener(
            SubscriptionStatsClickListener(
                this,
                ctx,
                income,
                donations,
                currency,
                exchangeRate,
                6
            )
        )
        statLayout.statView7.setOnClickListener(
            SubscriptionStatsClickListener(
                this,
                ctx,
                income,
                donations,
                currency,
                exchangeRate,
                7
            )
        )
        // Unlike views 2 to 7, statView8 and statView9 pass 0 and 1 as their last argument rather
        // than their own view number.
        statLayout.statView8.setOnClickListener(
            SubscriptionStatsClickListener(
                this,
                ctx,
                income,
                donations,
                currency,
                exchangeRate,
                0
            )
        )
        statLayout.statView9.setOnClickListener(
            SubscriptionStatsClickListener(
                this,
                ctx,
                income,
                donations,
                currency,
                exchangeRate,
                1
            )
        )
        // Both action buttons are wrapped in DebouncedClickListener. The donate button passes 0 as
        // its action argument and the subscribe button passes 1.
        statLayout.donateButton.setOnClickListener(
            DebouncedClickListener(
                StatsActionClickListener(
                    this,
                    ctx,
                    0
                )
            )
        )

        // The button is shown only when isIndiaUser() returns exactly false and the data asks for
        // it. Its visibility is set in both branches, so it never keeps the value from an earlier
        // bind.
        val showSubscribeButton = LocaleCurrencySettings.isIndiaUser() == false && statData.showSubscribeButton
        if (showSubscribeButton) {
            statLayout.subscribeButton.visibility = View.VISIBLE
            statLayout.subscribeButton.setOnClickListener(
                DebouncedClickListener(
                    StatsActionClickListener(this, ctx, 1)
                )
            )
        } else {
            statLayout.subscribeButton.visibility = View.GONE
        }

        statLayout.statView1.setOnClickListener(androidx.picker.widget.CardClickDispatcher(6, this, ctx, statData))

        if (statData.showRows.contains(StatsRow.BASE_DONATIONS)) {
            // Income is first turned into an amount with the exchange rate, then formatted with
            // the layout's value and currency spans.
            statLayout.statView1.setAmount(
                CurrencyFormats.formatCurrencySpanned(
                    CurrencyFormats.toAmount(
                        statData.income,
                        statData.exchangeRate
                    ), statData.currency, statLayout.spanValue,
                    statLayout.spanCurr, false
                )
            )
            // Only strictly positive entries count. For example, donations [0, 250, 40] give 2.
            val adCount =
                statData.donations!!.stream().filter { it > 0L }.count()
            statLayout.statView2.setText(NumberFormat.getIntegerInstance().format(adCount))
            // The same donations list, not the history, drives statView3's amount.
            updateStatAmount(
                statData.donations,
                statData.currency,
                statData.exchangeRate,
                statLayout,
                statLayout.statView3
            )
            statLayout.statView2.valueView.typeface = ResourcesCompat.getFont(
                ctx,
                R.font.samsung_sharp_sans_bold
            )!!
            updateDonateViews(statLayout, true)
        }
        if (statData.showRows.contains(StatsRow.EXTENDED_DONATIONS)) {
            // One slot per goal
            val autoDonations = ArrayList(Collections.nCopies(18, 0L))
            // Each goalNo indexes one of the 18 slots, so a history goalNo outside 0 to 17 throws
            // IndexOutOfBoundsException. Goals with no automatic donation stay at 0.
            if (statData.history != null) {
                val autoHistoryList = statData.history!!.stream()
                    .filter { i: HistoryItem ->
                        (i.type === DonationType.ADS || i.type === DonationType.SAMSUNG_MATCHING || i.type === DonationType.AUTO)
                    }.collect(
                        Collectors.toList()
                    )
                for (item in autoHistoryList) {
                    // The amounts of the three automatic types are summed per goal. For example,
                    // ADS 40 and AUTO 60 for goal 3 make slot 3 hold 100, while DIRECT and
                    // SUBSCRIPTION items are left out.
                    autoDonations[item.goalNo] = autoDonations[item.goalNo]!! + item.mmvAmount
                }
            }
            // Unlike the per-goal slots, direct amounts are a flat list in history order. The list
            // stays null when there is no history, and null is what reaches updateStatAmount.
            var directDonations: List<Long>? = null
            if (statData.history != null) {
                val directHistoryList = statData.history!!.stream()
                    .filter { i: HistoryItem ->
                        i.type === DonationType.DIRECT
                    }.collect(
                        Collectors.toList()
                    )
                directDonations = directHistoryList.stream().map { i: HistoryItem ->
                    i.mmvAmount
                }
                    .collect(Collectors.toList())
            }
            var subDonations: List<Long>? = null
            if (statData.history != null) {
                val subscriptionHistoryList = statData.history!!.stream()
                    .filter { i: HistoryItem ->
                        i.type === DonationType.SUBSCRIPTION
                    }.collect(
                        Collectors.toList()
                    )
                subDonations = subscriptionHistoryList.stream()
                    .map { i: HistoryItem ->
                        i.mmvAmount
                    }.collect(Collectors.toList())
            }
            // statView4 gets per-goal totals, while statView5 and statView6 get the flat direct
            // and subscription lists.
            updateStatAmount(
                autoDonations,
                statData.currency,
                statData.exchangeRate,
                statLayout,
                statLayout.statView4
            )
            updateStatAmount(
                directDonations,
                statData.currency,
                statData.exchangeRate,
                statLayout,
                statLayout.statView5
            )
            updateStatAmount(
                subDonations,
                statData.currency,
                statData.exchangeRate,
                statLayout,
                statLayout.statView6
            )
            // The divider separates this section from the base one, so it appears only when the
            // base row is shown too.
            val needDivider: Boolean = statData.showRows.contains(StatsRow.BASE_DONATIONS)
            statLayout.findViewById<LinearLayout>(R.id.stats_container_ext_stats).visibility =
                View.VISIBLE
            statLayout.findViewById<View>(R.id.horizontal_divider).visibility =
                if (needDivider) View.VISIBLE else View.GONE
            statLayout.findViewById<Button>(R.id.donate_button).visibility =
                View.VISIBLE
        }
        if (statData.showRows.contains(StatsRow.SUBSCRIPTIONS)) {
            // The subscription amounts are computed again here rather than shared with the
            // extended block, so this row works whether or not that block ran.
            var subDonations: List<Long>? = null
            if (statData.history != null) {
                val subscriptionHistoryList = statData.history!!.stream()
                    .filter { i: HistoryItem ->
                        i.type === DonationType.SUBSCRIPTION
                    }.collect(
                        Collectors.toList()
                    )
                subDonations = subscriptionHistoryList.stream().map { i: HistoryItem ->
                    i.mmvAmount
                }
                    .collect(Collectors.toList())
            }
            // Each goal with at least one subscription sets its slot to 1 instead of adding to it,
            // so counting the non-zero slots gives distinct goals. For example, subscriptions for
            // goals 2, 2 and 5 give subsCount 3 and statView8 2. goalNo must lie in 0 to 17.
            val goalSubsCount = ArrayList(Collections.nCopies(18, 0L))
            var subsCount = 0L
            if (statData.history != null) {
                val subscriptionHistoryList = statData.history!!.stream()
                    .filter { i: HistoryItem -> i.type === DonationType.SUBSCRIPTION }
                    .collect(Collectors.toList())
                subscriptionHistoryList.forEach(
                    Consumer { i: HistoryItem ->
                        goalSubsCount[i.goalNo] = 1L
                        // The lambda updates the captured local var, so subsCount ends as the
                        // total number of subscription items.
                        ++subsCount
                    }
                )
            }
            statLayout.statView7.valueView.typeface = ResourcesCompat.getFont(
                ctx,
                R.font.samsung_sharp_sans_bold
            )!!
            statLayout.statView8.valueView.typeface = ResourcesCompat.getFont(
                ctx,
                R.font.samsung_sharp_sans_bold
            )!!
            statLayout.statView8.setText(
                NumberFormat.getIntegerInstance()
                    .format(goalSubsCount.stream().filter { it > 0L }.count())
            )
            statLayout.statView7.setText(NumberFormat.getIntegerInstance().format(subsCount))
            updateStatAmount(
                subDonations,
                statData.currency,
                statData.exchangeRate,
                statLayout,
                statLayout.statView9
            )
            // These views are only made visible here, never hidden, and only when isIndiaUser()
            // returns exactly false.
            if (LocaleCurrencySettings.isIndiaUser() == false) {
                statLayout.findViewById<LinearLayout>(R.id.stats_container_subscriptions).visibility =
                    View.VISIBLE
                statLayout.findViewById<Button>(R.id.subscribe_button).visibility =
                    View.VISIBLE
            }
        }

        // The account photo loads through Glide into the avatar view, with the stored avatar
        // fallback.
        if (statData.showAvatar) {
            val photoUrl = SamsungAccountManager.getInstance().photoUrl
            val avatarFallback: Int = PrefKey.AVATAR_FALLBACK.getInt()
            CountryResolver.loadImage(
                Glide.with(ctx), photoUrl, avatarFallback, null,
                false, false, statLayout.avatar, DefaultLambda(13),
                DefaultLambda(14)
            )
            statLayout.avatar.visibility = View.VISIBLE
            // 32 dp is converted to pixels and used as both the top margin and the top padding of
            // stats_layout. Left and right margins and paddings become 0, and the bottom padding
            // is kept.
            val newTopMargin = AppUtils.dpToPx(statLayout.context, 32)
            val l: LinearLayout = statLayout.findViewById(R.id.stats_layout)
            var lp = l.layoutParams as? ViewGroup.MarginLayoutParams
            // When the layout params are not MarginLayoutParams, only the padding changes.
            if (lp != null) {
                lp.setMargins(0, newTopMargin, 0, 0)
                l.layoutParams = lp
            }
            l.setPadding(0, newTopMargin, 0, l.paddingBottom)
        }
    }
}
