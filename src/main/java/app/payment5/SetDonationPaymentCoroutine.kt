/*
 * Starts a one-off Stripe donation by passing the amount through toMinorUnits and sending it with
 * the currency, goal and optional donation id. A success moves the UI to InitStripe and logs an
 * analytics event. An error result is logged and resets the UI to idle. The server result is
 * returned in either case.
 */
package app.payment5

import androidx.core.os.bundleOf
import analytics.AnalyticsManager
import app.core4.CurrencyFormats
import app.util.LogUtils
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.donations.data.remote.DonationResponseBody
import com.samsung.sree.server.BaseMarker
import com.samsung.sree.server.ErrorResult as GenericStringId
import com.samsung.sree.server.SuccessResult

class SetDonationPaymentCoroutine(
    private val repository: DonationCheckoutViewModel,
    private val amount: Long,
    private val currency: String,
    private val goalNumber: Int,
    private val donationId: Long?,
) {
    suspend fun invoke(): BaseMarker {
        val amountInCents = CurrencyFormats.toMinorUnits(amount.toDouble(), currency)

        val result = repository.donationRepository.sendDirectDonation(
            amountInCents,
            currency,
            goalNumber,
            donationId,
        )
        // Result types other than these two leave the UI state untouched.
        when (result) {
            is SuccessResult<*> -> {
                val data = result.data as DonationResponseBody
                // Stored before the state change, so a collector reacting to InitStripe can
                // already read the client secret.
                this.repository.paymentIntentId = data.paymentIntentClientSecret
                // The subscription id slot is null here, while the subscription path leaves the
                // donation and customer slots null instead.
                this.repository.mutableUiState.value = InitStripe(
                    data.paymentIntentClientSecret,
                    data.directDonationId,
                    data.customerId,
                    null,
                )
                // The logged money value is the raw amount divided by 100000, not the converted
                // amount, so 250000 becomes "2.5".
                AnalyticsManager.logEvent(
                    Event.USER_AD_DONATION_PERFORMED,
                    bundleOf(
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
                LogUtils.logError(repository.logTag, "setDonationPayment" + " - failed with Http code: " + result.errorCode + ", " + result.message)
                this.repository.mutableUiState.value = UiStateIdle
            }
        }
        return result
    }
}
