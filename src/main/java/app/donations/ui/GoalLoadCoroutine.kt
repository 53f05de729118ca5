package app.donations.ui

import app.payment5.DonationCheckoutViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Verifies a direct donation once the payment sheet completes: through PayPal when an order is
 * pending, otherwise the card payment.
 */
class GoalLoadCoroutine(val viewModel: DonationCheckoutViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A pending PayPal order takes priority; the card payment is verified only when there is none.
        if (viewModel.payPalOrderId != null) {
            viewModel.verifyPayPalDonation()
        } else {
            viewModel.verifyPayment()
        }
    }
}
