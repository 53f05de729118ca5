package app.donations

import com.samsung.sree.donations.data.remote.SubscriptionIdRequestBody

/** Suspend block that asks the server to verify a subscription. */
class VerifySubscriptionLambda(
    private val repository: DonationRepository2,
    private val subscriptionId: String
) {
    suspend operator fun invoke(): Any? {
        val svc = repository.service
        val userId = DonationRepository2.getUserId()
        // Unlike the other request bodies, this one takes the user id first.
        return svc.verifySubscription(SubscriptionIdRequestBody(userId, subscriptionId))
    }
}
