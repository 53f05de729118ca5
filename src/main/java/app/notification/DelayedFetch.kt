/*
 * Suspending block that, after its delay, asks Firebase Messaging for the registration token and
 * passes completion to a TaskCompleteListener built with 20.
 */
package app.notification

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.tasks.TaskCompleteListener

class DelayedFetch : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Wait one hour before starting the task
        delay(3_600_000L)
        // The token request is asynchronous, so invoke returns before the listener runs.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(TaskCompleteListener(20))
    }
}
