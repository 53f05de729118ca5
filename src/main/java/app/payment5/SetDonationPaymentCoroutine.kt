package app.payment5

import androidx.core.os.bundleOf
import analytics.AnalyticsManager
import app.currency.MigrationState
import app.util.LogUtils
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.donations.data.remote.DonationResponseBody
import com.samsung.sree.server.GenericStringId
import com.samsung.sree.server.Result

class SetDonationPaymentCoroutine(
    private val repository: DonationViewModel2,
    private val amount: Long,
    private val currency: String,
    private val goalNumber: Int,
    private val donationId: Long?,
) {
    suspend fun invoke(): Result<DonationResponseBody> {
        // The amount is converted to the currency's minor units before sending.
        val amountInCents = MigrationState.toMinorUnits(amount, currency)

        val result = repository.donationRepository.sendDirectDonation(
            amountInCents,
            currency,
            goalNumber,
            donationId,
        )
        when (result) {
            is Result.SuccessResult -> {
                val data = result.data
                // The client secret is stored before the UI switches to Stripe.
                this.repository.paymentIntentId = data.paymentIntentClientSecret
                this.repository.mutableUiState.value = startStripe(
                    stripePaymentIntentClientSecret = data.paymentIntentClientSecret,
                    directDonationId = data.directDonationId,
                    stripeCustomerId = data.customerId,
                    stripeSubscriptionId = null,
                )
                // The logged value is amount / 100000.0 as a string, e.g. 2500000 becomes "25.0".
                AnalyticsManager.logEvent(
                    event = Event.USER_AD_DONATION_PERFORMED,
                    bundle = bundleOf(
                        Pair(
                            EventParam.MONEY_VALUE_STRING.name,
                            "${amount / 100000.0}",
                        ),
                        Pair(
                            EventParam.GOAL_NUMBER_STRING.name,
                            "$goalNumber",
                        ),
                    ),
                )
            }

            is GenericStringId -> {
                // Any other Result type leaves the UI state unchanged.
                LogUtils.logError(repository.logTag, "setDonationPayment" + " - failed with Http code: " + result.errorCode + ", " + result.message)
                this.repository.mutableUiState.value = enterDonationDetails
            }
        }
        // The result is returned on both paths so the caller can inspect it.
        return result
    }
}
