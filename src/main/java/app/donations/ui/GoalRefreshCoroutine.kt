package app.donations.ui

import app.payment5.DonationViewModel2
import kotlinx.coroutines.CoroutineScope

class GoalRefreshCoroutine(val viewModel: DonationViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only verifies the subscription; the goal is not reloaded here.
        viewModel.verifySubscription()
    }
}
