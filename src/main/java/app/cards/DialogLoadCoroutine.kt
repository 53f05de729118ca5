/*
 * Cancels a subscription through the fragment's repository, then switches to the main dispatcher
 * to pass the response and the builder's context to the fragment. A null subscription id returns
 * at once, so no cancel call is made and the fragment receives nothing.
 */
package app.cards

import android.app.AlertDialog
import app.donations.DonationRepository2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun loadDialogContent(
    subscriptionId: String?,
    fragment: CancelSubscriptionDialogFragment,
    dialogBuilder: AlertDialog.Builder,
) {
    if (subscriptionId == null) return
    val response = (fragment.subscriptionRepository as DonationRepository2).cancelSubscription(subscriptionId)
    val appContext = dialogBuilder.context

    withContext(Dispatchers.Main) {
        fragment.previewContent(response, appContext)
    }
}

/** The confirm button's job: cancels the subscription on the dialog's scope. */
fun launchDialogContent(subscriptionId: String?, fragment: CancelSubscriptionDialogFragment, dialogBuilder: AlertDialog.Builder) =
    fragment.scope.launch { loadDialogContent(subscriptionId, fragment, dialogBuilder) }
