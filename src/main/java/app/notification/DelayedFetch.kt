package app.notification

import app.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import x3.c

class DelayedFetch : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Wait one hour before starting the task
        delay(3_600_000L)
        // Reached only if the scope survives the hour-long delay; cancelling it skips the task.
        AppUtils.getMessaging().startTask().addOnCompleteListener(c(20))
    }
}
