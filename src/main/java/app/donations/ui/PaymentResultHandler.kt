/*
 * Turns each payment launcher outcome into message calls on the checkout view model. A completed
 * or canceled result sends one message, and a failure sends two.
 */
package app.donations.ui

import app.payment5.DonationCheckoutViewModel
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult

internal class PaymentResultHandler(
    private val analytics: DonationCheckoutViewModel,
) : PaymentLauncher.PaymentResultCallback {
    override fun onPaymentResult(result: PaymentResult) {
        when (result) {
            is PaymentResult.Completed -> analytics.showMessage("SPAY_PAYMENT_RESULT_COMPLETED")
            is PaymentResult.Canceled -> analytics.showMessage("SPAY_PAYMENT_RESULT_CANCELED")
            is PaymentResult.Failed -> {
                analytics.showMessage("SPAY_PAYMENT_RESULT_FAILED")
                val error = result.throwable
                // Joins the error's message, cause and class simple name with commas; a null
                // message or cause prints as null.
                analytics.showMessage("${error.message}, ${error.cause}, exception type: ${error::class.simpleName}")
            }
        }
    }
}
