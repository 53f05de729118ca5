/*
 * Sends the five form values, together with the stored context, to the view model's
 * submitDonorInfo as a single call.
 */
package app.donations.ui

import android.content.Context
import app.payment5.UpiDonorInfoViewModel

internal class DonorDetailsSubmitter(
    private val submitter: UpiDonorInfoViewModel,
    private val context: Context
) : (String, String, String, String, Boolean) -> Unit {
    /**
     * isContactVisible is passed on as rememberMe. All other arguments pass through
     * unchanged.
     */
    override fun invoke(name: String, email: String, pan: String, address: String, isContactVisible: Boolean) {
        // The arguments are named, so the positional name, email, pan and address land on
        // fullName, email, pan and address.
        submitter.submitDonorInfo(
            context = context,
            fullName = name,
            email = email,
            pan = pan,
            address = address,
            rememberMe = isContactVisible
        )
    }
}
