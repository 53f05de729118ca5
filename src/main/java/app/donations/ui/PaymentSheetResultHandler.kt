package app.donations.ui

import app.payment5.CanceledState
import app.payment5.DonationViewModel2
import app.payment5.FailedState
import app.payment5.Verification
import com.stripe.android.paymentsheet.PaymentSheetResult
import ro.k4_2
import ro.l4_2
import ro.m4_2

/**
 * Each result overwrites mutableCheckoutEvents, so only the latest event is held.
 */
class PaymentSheetResultHandler(private val owner: DonationViewModel2) {
    fun dispatchResult(result: PaymentSheetResult) {
        val mutableCheckoutEvents = owner.mutableCheckoutEvents

        when (result) {

            is k4_2 -> {
                mutableCheckoutEvents.value = CanceledState.INSTANCE
            }

            is l4_2 -> {
                // Verification takes owner.donationType as read when the result arrives.
                val verification = Verification(owner.donationType)
                mutableCheckoutEvents.value = verification
            }

            is m4_2 -> {
                mutableCheckoutEvents.value = FailedState.INSTANCE
            }
        }
    }
}
