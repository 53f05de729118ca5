/*
 * Suspending action that sets the shared Boolean state to true only for the "subscription" value.
 */
package app.donations.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class SubscriptionFlagSetter(
    private val data: String,
    private val data1: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any other value leaves the state unchanged, and the state is never reset to false.
        if (data == "subscription") {
            data1.value = true
        }
    }
}
