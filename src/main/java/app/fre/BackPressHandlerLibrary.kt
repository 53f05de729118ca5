package app.fre

import androidx.activity.OnBackPressedCallback
import android.app.AlertDialog
import app.cards.DialogClickListener
import app.cards.TargetDialogClickListener
import com.samsung.sree.R
import com.stripe.android.financialconnections.lite.FinancialConnectionsSheetLiteActivity
import com.stripe.android.stripe3ds2.views.ChallengeActivity
import threeds.ChallengeCommand

/**
 * The back handling of Stripe's 3DS challenge and Financial Connections screens (ids 1 and 5),
 * which R8 merged into BackPressHandler: library code with no served class under these names, so it
 * stays out of the build.
 */
class BackPressHandlerLibrary(private val target: Any, private val buttonId: Int) :
    OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (buttonId) {
            1 -> {
                val activity = target as ChallengeActivity
                activity.s().e(ChallengeCommand.CANCEL);
            }
            5 -> {
                val activity = target as FinancialConnectionsSheetLiteActivity

                // The dialog is cancelable, so dismissing it without a button press leaves the
                // sheet open.
                AlertDialog.Builder(activity)
                    .setTitle(R.string.stripe_fc_lite_exit_title)
                    .setMessage(R.string.stripe_fc_lite_exit_message).setCancelable(true)
                    .setPositiveButton(
                        R.string.stripe_fc_lite_exit_confirm,
                        TargetDialogClickListener(activity, 7)
                    )
                    .setNegativeButton(
                        R.string.stripe_fc_lite_exit_cancel,
                        DialogClickListener(14)
                    ).create().show()
            }
        }
    }
}
