/*
 * Resolves a price id and, when one is found, records the subscription payment on the IO
 * dispatcher.
 */
package app.donations.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.payment5.DonationCheckoutViewModel
import app.payment5.SetSubscriptionPaymentCoroutine
import app.payment5.StartSubscriptionFlow

class ResolveGoalCoroutine(private val goalKey: String?, private val viewModel: DonationCheckoutViewModel, private val amount: Long, private val capsuleId: Int, private val subscriptionParams: StartSubscriptionFlow) {
    suspend operator fun invoke() {
        // A non-null goalKey is used as the price id; otherwise the id is looked up from the
        // amount.
        val priceId = this.goalKey ?: this.viewModel.fetchPriceId(this.amount)
        // If no id is found, the call does nothing.
        if (priceId != null) {
            val lockId = this.subscriptionParams.lockId
            withContext(Dispatchers.IO) { SetSubscriptionPaymentCoroutine(viewModel, priceId, capsuleId, lockId).invoke() }
        }
    }
}
