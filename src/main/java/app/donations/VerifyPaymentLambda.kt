package app.donations

import com.samsung.sree.donations.data.remote.VerifyPaymentRequestBody

/** Suspend block that asks the server to verify a payment. */
class VerifyPaymentLambda(
    private val repository: DonationRepositoryImpl,
    private val purchaseToken: String
) {
    suspend operator fun invoke(): Any? {
        val svc = repository.service
        // The token is read on every invocation, not captured at construction.
        val userId = DonationRepositoryImpl.getToken()
        // The service response is returned unchanged.
        return svc.verifyStripeDonation(VerifyPaymentRequestBody(purchaseToken, userId))
    }
}
