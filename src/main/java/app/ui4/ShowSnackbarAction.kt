/*
 * Suspends until the snackbar, showing the fragment's string for resId, is dismissed or times out.
 */
package app.ui4

import androidx.compose.material3.SnackbarHostState

suspend fun ShowSnackbarAction(
    snackbarHostState: SnackbarHostState, fragment: WatchFaceDetailsFragment,
    resId: Int
) {
    snackbarHostState.showSnackbar(
        fragment.getString(resId)
    )
}
