/*
 * On click, opens the donation statistics dialog in its ad-donations-with-matching mode. It passes
 * 0L along with the stored donations, id, amount and donor list.
 */
package app.cards

import android.view.View
import com.samsung.sree.cards.CardDonateStats
import app.ui2.DonationStatsDialog

class DonateClickListener(
    val host: DonateStatsBinder,
    val card: CardDonateStats,
    val donations: List<Long>,
    val id: String,
    val amount: Double,
    val donors: List<Long>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        DonateStatsHelper.showDonateStatsDialog(
            card.context,
            0L,
            donations,
            id,
            amount,
            DonationStatsDialog.StatsDialogType.AD_DONATIONS_WITH_MATCHING,
            donors
        )
    }
}
