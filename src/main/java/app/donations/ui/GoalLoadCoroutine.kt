package app.donations.ui

import app.payment5.DonationViewModel2
import kotlinx.coroutines.CoroutineScope

/**
 * Verifies a pending purchase when there is one, otherwise loads the goal.
 */
class GoalLoadCoroutine(val viewModel: DonationViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A pending purchase takes priority; the goal loads only when there is none.
        if (viewModel.pendingPurchase != null) {
            viewModel.verifyPurchase()
        } else {
            viewModel.loadGoal()
        }
    }
}
