/*
 * Runs one unlock-and-purchase step. When the eligibility check passes, it marks the state
 * unlocked, stores the donation type on the view model and starts processPurchase. Otherwise it
 * does nothing.
 */
package app.donations.ui

import androidx.compose.runtime.MutableState
import com.samsung.sree.db.UnlockType
import app.donations.navigation.DirectDonationType
import app.donations.navigation.SubscriptionType
import app.payment5.DonationCheckoutViewModel

internal class UnlockDonationAction(
    val isEligible: () -> Boolean,
    val unlockedState: MutableState<Boolean>,
    val repository: DonationCheckoutViewModel,
    val donationType: String?,
    val paymentId: String?,
    val donorEmail: String?,
    val amount: Long,
    val campaignId: String
)  {
    suspend operator fun invoke() {
        if (isEligible()) {
            // The state becomes true before the purchase call, so observers see it unlocked even
            // while processPurchase suspends or if it later fails.
            unlockedState.value = true
            val unlockType = run {
                // Only the exact string subscription picks the subscription types. Null or any
                // other value falls to direct donation.
                if (donationType == "subscription") {
                    repository.donationType = SubscriptionType.SUBSCRIPTION
                    UnlockType.SUBSCRIPTION
                } else {
                    repository.donationType = DirectDonationType.DIRECT_DONATION
                    UnlockType.DIRECT_DONATION
                }
            }
            // The unlockType passed here always matches the donationType assigned just above.
            repository.processPurchase(paymentId, donorEmail, amount, campaignId, unlockType)
        }
    }
}
