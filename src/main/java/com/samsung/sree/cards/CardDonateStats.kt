/*
 * Card view that inflates the stats layout and exposes its avatar, title, donate and subscribe
 * buttons and nine DonateStatView rows for outside code to fill. The constructor runs in a fixed
 * order: it inflates, looks up every child, titles the rows, hides the sixth row when
 * FeatureConfig.isIndiaUser() returns true, attaches one shared StatsTextWatcher to seven of the
 * rows, and finally builds two spans. The spans are only created here and are never applied in
 * this class, so whoever fills in values can use them to style a number and its currency text.
 */
package com.samsung.sree.cards

import android.content.Context
import android.text.style.RelativeSizeSpan
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import com.samsung.sree.R
import com.samsung.sree.widget.CircleImageView
import com.samsung.sree.widget.DonateStatView
import app.core4.LocaleCurrencySettings as FeatureConfig
import watcher.StatsTextWatcher

@Keep
@StabilityInferred(parameters = 0)
class CardDonateStats @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    val avatar: CircleImageView
    val title: TextView
    val donateButton: Button
    val subscribeButton: Button
    val statView1: DonateStatView
    val statView2: DonateStatView
    val statView3: DonateStatView
    val statView4: DonateStatView
    val statView5: DonateStatView
    val statView6: DonateStatView
    val statView7: DonateStatView
    val statView8: DonateStatView
    val statView9: DonateStatView
    /**
     * Bold typeface span built from the bundled font at the end of init.
     */
    val spanValue: TypefaceSpan
    /**
     * Shrinks the text it covers to 64% of the surrounding size.
     */
    val spanCurr: RelativeSizeSpan

    init {
        inflate(context, R.layout.stats, this)
        avatar = findViewById<CircleImageView>(R.id.user_avatar)
        title = findViewById<TextView>(R.id.card_title)
        donateButton = findViewById<Button>(R.id.donate_button)
        subscribeButton = findViewById<Button>(R.id.subscribe_button)
        statView1 = findViewById<DonateStatView>(R.id.stat_layout_1)
        statView2 = findViewById<DonateStatView>(R.id.stat_layout_2)
        statView3 = findViewById<DonateStatView>(R.id.stat_layout_3)
        statView4 = findViewById<DonateStatView>(R.id.stat_layout_4)
        statView5 = findViewById<DonateStatView>(R.id.stat_layout_5)
        statView6 = findViewById<DonateStatView>(R.id.stat_layout_6)
        statView7 = findViewById<DonateStatView>(R.id.stat_layout_7)
        statView8 = findViewById<DonateStatView>(R.id.stat_layout_8)
        statView9 = findViewById<DonateStatView>(R.id.stat_layout_9)
        // setLabels reads statView1 to statView9, so it has to run after all nine lookups. Moved
        // earlier, it would see unassigned fields.
        setLabels()
        // GONE removes the subscriptions row from layout entirely, so it leaves no empty gap among
        // the other rows.
        if (FeatureConfig.isIndiaUser()) {
            statView6.visibility = View.GONE
        }
        // One watcher observes the value text of the listed rows
        val listener = StatsTextWatcher(this, 5)
        (arrayOf<DonateStatView>(statView1, statView2, statView3, statView4, statView5, statView6, statView9)).asList()
            .forEach { it.valueView.addTextChangedListener(listener) }
        // ResourcesCompat.getFont returns a nullable Typeface, and the !! below throws a
        // NullPointerException during construction if the font cannot be loaded.
        val boldFont =
            ResourcesCompat.getFont(context, R.font.samsung_sharp_sans_bold)
        spanValue = TypefaceSpan(boldFont!!)
        // For example, a 25sp value text makes the covered currency text 16sp.
        spanCurr = RelativeSizeSpan(0.64f)
    }

    /**
     * Titles come from string resources on each call. Rows 7 and 8 get titles here even though the
     * shared text watcher is not attached to them.
     */
    private fun setLabels() {
        statView1.setTitle(context.getString(R.string.card_stats_popup_earned_by_you_title))
        statView2.setTitle(context.getString(R.string.card_stats_popup_goals_supported_title))
        statView3.setTitle(context.getString(R.string.card_stats_popup_all_time_donations_title))
        statView4.setTitle(context.getString(R.string.ads_donation))
        statView5.setTitle(context.getString(R.string.direct_donation))
        statView6.setTitle(context.getString(R.string.subscriptions))
        statView7.setTitle(context.getString(R.string.subscription_stats_months_title))
        statView8.setTitle(context.getString(R.string.subscription_stats_goals_title))
        statView9.setTitle(context.getString(R.string.subscription_stats_all_time_title))
    }
}
