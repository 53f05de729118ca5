package app.donations.ui

import app.payment5.DonationViewModel2
import app.payment.flow.PaymentCanceled
import app.payment.flow.PaymentCompleted
import app.payment.flow.PaymentErrorParcel
import app.payment.flow.PaymentFailed

internal class PaymentResultHandler(
    private val analytics: DonationViewModel2,
) {
    /**
     * A failed result logs twice: first the status, then the error details.
     */
    fun handleResult(result: PaymentErrorParcel) {
        when (result) {
            is PaymentCompleted -> analytics.showMessage("SPAY_PAYMENT_RESULT_COMPLETED")
            is PaymentCanceled -> analytics.showMessage("SPAY_PAYMENT_RESULT_CANCELED")
            is PaymentFailed -> {
                analytics.showMessage("SPAY_PAYMENT_RESULT_FAILED")
                val error = result.error
                // A null message or cause prints as "null". simpleName is null for anonymous
                // classes.
                analytics.showMessage("${error.message}, ${error.cause}, exception type: ${error::class.simpleName}")
            }
        }
    }
}
