package app.compose2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Re-allows clicks 500 ms after they were blocked.
class ClickCooldown(private val clickAllowed: MutableState<Boolean>) {
    suspend operator fun invoke() {
        // Clicks are already allowed, so there is nothing to wait for and the effect ends at once.
        if (clickAllowed.value) {
            return
        }
        delay(500L)
        clickAllowed.value = true
    }
}
