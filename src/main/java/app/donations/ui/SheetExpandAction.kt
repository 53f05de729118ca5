/*
 * Suspending action that expands the given Material 3 bottom sheet state and resumes once expand()
 * returns.
 */
package app.donations.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class SheetExpandAction(
    private val data: SheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        data.expand()
    }
}
