/*
 * Suspending step that asks the checkout view model to verify the subscription; the given scope is
 * unused.
 */
package app.donations.ui

import app.payment5.DonationCheckoutViewModel
import kotlinx.coroutines.CoroutineScope

class GoalRefreshCoroutine(val viewModel: DonationCheckoutViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.verifySubscription()
    }
}
