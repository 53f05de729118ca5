/*
 * Translates the three PaymentSheet outcomes into checkout events on the view model. Cancellation
 * and failure set shared singleton states, while completion sets a Verification built from the
 * current donation type. Each result replaces the previous event value, so observers of the state
 * see only the latest outcome.
 */
package app.donations.ui

import app.payment5.CanceledState
import app.payment5.DonationCheckoutViewModel
import app.payment5.FailedState
import app.payment5.Verification
import com.stripe.android.paymentsheet.PaymentSheetResult
import com.stripe.android.paymentsheet.PaymentSheetResultCallback

class PaymentSheetResultHandler(private val owner: DonationCheckoutViewModel) : PaymentSheetResultCallback {
    override fun onPaymentSheetResult(result: PaymentSheetResult) {
        val mutableCheckoutEvents = owner.mutableCheckoutEvents

        when (result) {

            is PaymentSheetResult.Canceled -> {
                mutableCheckoutEvents.value = CanceledState.INSTANCE
            }

            is PaymentSheetResult.Completed -> {
                // The donation type is read from the view model when the result arrives, not when
                // the sheet was launched.
                val verification = Verification(owner.donationType)
                mutableCheckoutEvents.value = verification
            }

            is PaymentSheetResult.Failed -> {
                mutableCheckoutEvents.value = FailedState.INSTANCE
            }
        }
    }
}
