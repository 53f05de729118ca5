/*
 * Builds the extras for the receipt screen from the donation details and starts that screen
 * through the slide transition helper. It then finishes the calling activity if one was given.
 */
package app.donations.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.State
import app.core4.AppUtils
import com.samsung.sree.db.UserEarnings
import com.samsung.sree.donations.presentation.ui.ReceiptActivity

internal class OpenReceiptAction(
    private val goalNumber: Int,
    private val amount: Long,
    private val currencyState: State<UserEarnings?>,
    private val email: String?,
    private val context: Context,
    private val activity: Activity?,
) : () -> Unit {
    override fun invoke() {
        val extras = Bundle().apply {
            putInt("extra_goal_number", goalNumber)
            putDouble("extra_donation_amount", amount.toDouble())
            putString(
                "extra_donation_currency",
                currencyState.value!!.exchangeRate.name,
            )
            // An email that is null or empty adds no key at all.
            email?.let { value ->
                if (value.isNotEmpty()) {
                    putString("extra_email", value)
                }
            }
        }

        AppUtils.startActivitySlide(
            context,
            Intent(context, ReceiptActivity::class.java).apply {
                putExtras(extras)
            },
        )
        // Runs after the start call; a null activity stays open.
        activity?.finish()
    }
}
