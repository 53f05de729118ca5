/*
 * Lays out the thank-you screen for a UPI donation as a full-size, vertically scrolling column. It
 * passes the goal number, the message text, a share action and a receipt action to
 * ThanksForUpiDonation. Both actions are remembered, so each stays the same instance across
 * recompositions until its keys change. The receipt action reads the earnings state only when it
 * runs.
 */
package app.donations.ui

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.samsung.sree.db.UserEarnings
import app.core4.ShareUtils

internal class ThanksForUpiDonationScreen(
    private val goalNumber: Int,
    private val message: String?,
    private val context: Context,
    private val amount: Long,
    private val currencyState: State<UserEarnings?>,
    private val email: String?,
    private val activity: Activity?,
) {
    @Composable
    fun Content() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 80.dp, horizontal = 0.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The message must be non-null by the time this composes; a null message throws here.
            val text = message!!
            // Keeps the same action instance across recompositions until context or goalNumber
            // changes. It shares the goal.
            val header = remember(context, goalNumber) {
                { ShareUtils.shareGoal(context, goalNumber) }
            }
            // Keyed on every input that OpenReceiptAction takes, so a new amount, email or
            // activity gives a fresh action. The state object itself is the key, not its value, so
            // an earnings update alone keeps the same action, which still reads the current value
            // when clicked.
            val openReceipt = remember(
                goalNumber,
                amount,
                currencyState,
                email,
                context,
                activity,
            ) {
                OpenReceiptAction(
                    goalNumber = goalNumber,
                    amount = amount,
                    currencyState = currencyState,
                    email = email,
                    context = context,
                    activity = activity,
                )
            }
            ThanksForUpiDonation(
                goalNumber,
                text,
                header,
                openReceipt,
            )
        }
    }
}
