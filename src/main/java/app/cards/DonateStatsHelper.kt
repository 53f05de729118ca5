/*
 * Static helpers for the donation-stats card, exposed to Java through @JvmStatic. One formats the
 * summed donations into a stat view, one sets which stat views are shown, and one opens the stats
 * dialog with its data as fragment arguments.
 */
package app.cards

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.core4.CurrencyFormats
import app.hilt.FragmentContextWrapper
import app.ui2.DonationStatsDialog
import com.samsung.sree.R
import com.samsung.sree.cards.CardDonateStats
import com.samsung.sree.widget.DonateStatView

open class DonateStatsHelper {
    companion object {

    @JvmStatic
    fun updateStatAmount(
        donations: List<*>?,
        currency: String,
        exchangeRate: Double,
        card: CardDonateStats,
        stat: DonateStatView
    ) {

            // A null or empty list gives 0.0 without calling sumAmounts, so the view still shows a
            // formatted zero.
            val amount = if (donations != null && donations.isNotEmpty())
                CurrencyFormats.sumAmounts(donations as List<Long>, currency, exchangeRate)
            else
                0.0
            stat.setAmount(
                CurrencyFormats.formatCurrencySpanned(
                    amount,
                    currency,
                    card.spanValue,
                    card.spanCurr,
                    false
                )
            )

    }

    @JvmStatic
    fun updateDonateViews(card: CardDonateStats, showDonateBtn: Boolean) {
            // The stats container is always made visible. Only the donate button depends on the
            // flag, and GONE removes it from the layout instead of leaving a gap.
            card.findViewById<LinearLayout>(R.id.stats_container_base_stats).visibility =
                View.VISIBLE
            card.findViewById<Button>(R.id.donate_button).visibility =
                if (showDonateBtn) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @JvmOverloads
    fun showDonateStatsDialog(
        context: Context,
        income: Long,
        donations: List<*>,
        currency: String,
        exchangeRate: Double,
        dialogType: DonationStatsDialog.StatsDialogType,
        samsungDonations: List<*>? = null
    ) {
        // A FragmentContextWrapper is unwrapped one level to its base context, which must then be
        // an AppCompatActivity or the cast below throws.
        val actualContext = if (context is FragmentContextWrapper) {
            context.baseContext
        } else {
            context
        }

        val activityWrapper = actualContext as AppCompatActivity
        val fragmentManager = activityWrapper.supportFragmentManager
        
        val dialogFragment = DonationStatsDialog()
        // Fragment arguments survive when the fragment is recreated, unlike constructor values.
        // The optional extra donation list is stored even when it is null.
        val args = bundleOf(
            "income" to income,
            "donations" to donations,
            "samsung_donations" to samsungDonations,
            "currency" to currency,
            "exchange_rate" to exchangeRate,
            "dialog_type" to dialogType
        )
        dialogFragment.arguments = args
        dialogFragment.show(fragmentManager, "DonateStatsDialogFragment")
    }
}
}
