/*
 * Looks up a string resource id through the fragment and suspends while the snackbar shows that
 * text.
 */
package app.ui4

import androidx.compose.material3.SnackbarHostState

internal suspend fun showSnackbarMessage(
	snackbarState: SnackbarHostState,
	fragment: WatchFaceManagerFragment,
	messageId: Int
) {

	val message = fragment.getString(messageId)
	snackbarState.showSnackbar(message)
}
