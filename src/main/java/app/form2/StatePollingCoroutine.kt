package app.form2

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.delay

// Cycles through the items forever, publishing each one after a one-second pause.
suspend fun pollStates(scope: ProduceStateScope<DisplayItem>, items: List<DisplayItem>) {
    while (items.isNotEmpty()) {

        for (item in items) {
            // The pause comes before each publish, so the first item appears only after one
            // second.
            delay(1000)
            scope.value = item
        }
    }
}
