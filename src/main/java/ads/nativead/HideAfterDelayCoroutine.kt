/*
 * Waits five seconds, then sets the shared visibility flag false.
 */
package ads.nativead

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun HideAfterDelayCoroutine(
    visibleState: MutableState<Boolean>,
) {
    delay(5000)
    visibleState.value = false
}
