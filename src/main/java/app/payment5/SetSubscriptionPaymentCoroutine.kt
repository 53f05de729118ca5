/*
 * Creates a subscription for a plan and quantity with an optional payment method id. A successful
 * response puts its client secret into paymentIntentId and moves the UI to InitStripe with only
 * the secret and the subscription id. An error result is logged and sets the UI back to idle, and
 * the result is returned in both cases.
 */
package app.payment5

import app.donations.DonationRepository2
import app.util.LogUtils
import com.samsung.sree.donations.data.remote.CreateSubscriptionResponseBody
import com.samsung.sree.server.BaseMarker
import com.samsung.sree.server.ErrorResult as GenericStringId
import com.samsung.sree.server.SuccessResult

class SetSubscriptionPaymentCoroutine(
    private val repository: DonationCheckoutViewModel,
    private val planId: String,
    private val quantity: Int,
    private val paymentMethodId: Long?,
) {
    suspend fun invoke(): BaseMarker {
        // Null stays null, and a value such as 42 is sent as "42".
        val paymentMethodId = paymentMethodId?.toString()
        val result = (repository.subscriptionRepository as DonationRepository2).createSubscription(
            planId,
            quantity,
            paymentMethodId,
        )
        when (result) {
            is SuccessResult<*> -> {
                val data = result.data as CreateSubscriptionResponseBody
                this.repository.paymentIntentId = data.clientSecret
                // The direct donation and customer id slots stay null, unlike in the one-off
                // donation path.
                this.repository.mutableUiState.value = InitStripe(
                    data.clientSecret,
                    null,
                    null,
                    data.subscriptionId,
                )
            }

            is GenericStringId -> {
                LogUtils.logError(repository.logTag, "setSubscriptionPayment" + " - failed to execute create subscription request " + result.errorCode + ", " + result.message)
                this.repository.mutableUiState.value = UiStateIdle
            }
        }
        return result as BaseMarker
    }
}
