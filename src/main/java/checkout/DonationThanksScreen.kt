package checkout

import android.content.Intent
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import account.sync.SamsungAccountManager
import app.donations.ui.ReceiptNavigationAction
import app.donations.ui.ThanksForDonationContent
import app.model.Reward
import com.samsung.sree.R
import com.samsung.sree.donations.domain.model.CheckoutInfo

/** The donation graph's "/donation_successful" screen. */
object DonationThanksScreen {
    /**
     * Thanks the donor for the donation to the goal and shows the reward it unlocked; the receipt
     * button opens the receipt of this payment (ReceiptNavigationAction), the share button shares
     * the app's donation message.
     */
    @Composable
    fun showCheckout(
        goal: Int,
        amount: Long,
        currency: String,
        donationType: String,
        reward: Reward?,
        paymentInfo: CheckoutInfo?,
    ) {
        val context = LocalContext.current
        val activity = LocalActivity.current
        val shareMessage = stringResource(R.string.popup_thanks_for_donation_share_msg)
        val shareTitle = stringResource(R.string.thanks_donation_share)
        val onViewReceipt = ReceiptNavigationAction(goal, amount, currency, paymentInfo, donationType, context, activity)
        ThanksForDonationContent(
            goal,
            SamsungAccountManager.getInstance().login,
            donationType,
            reward,
            { onViewReceipt.invoke() },
            {
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareMessage)
                context.startActivity(Intent.createChooser(send, shareTitle))
            }
        )
    }
}
