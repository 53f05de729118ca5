package app.donations

import com.samsung.sree.donations.data.remote.VerifyPayPalRequestBody

/** Suspend block that asks the server to verify a PayPal donation. */
class VerifyPayPalLambda(
    private val repository: DonationRepositoryImpl,
    private val orderId: String,
    private val amount: Int
) {
    suspend operator fun invoke(): Any? {
        val svc = repository.service
        // The token is read on every invocation, not captured at construction.
        val userId = DonationRepositoryImpl.getToken()
        // The service response is returned unchanged.
        return svc.verifyPaypalDonation(VerifyPayPalRequestBody(orderId, amount, userId))
    }
}
