/*
 * Opens the donation statistics dialog for a campaign when a view is clicked. The dialog type is
 * chosen from the id given at construction.
 */
package app.cards

import android.view.View
import com.samsung.sree.cards.CardDonateStats
import app.ui2.DonationStatsDialog

class DonateActionClickListener(
    val host: DonateStatsBinder,
    val card: CardDonateStats,
    val donations: List<Long>,
    val campaignId: String,
    val amount: Double,
    val id: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // An id of 0 opens the direct-donations view, and every other id, including negatives,
        // opens the subscriptions view. Both branches pass 0L as the second argument, along with
        // the same donations, campaign id and amount.
        when (id) {
            0 -> {
                DonateStatsHelper.showDonateStatsDialog(
                    card.context,
                    0L,
                    donations,
                    campaignId,
                    amount,
                    DonationStatsDialog.StatsDialogType.DIRECT_DONATIONS,
                )
            }
            else -> {
                DonateStatsHelper.showDonateStatsDialog(
                    card.context,
                    0L,
                    donations,
                    campaignId,
                    amount,
                    DonationStatsDialog.StatsDialogType.SUBSCRIPTIONS,
                )
            }
        }
    }
}
