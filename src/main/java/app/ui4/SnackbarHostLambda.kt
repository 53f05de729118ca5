/*
 * Function object that stacks the fragment's pack details screen and a snackbar host in one
 * full-size box. Both share one SnackbarHostState, so messages the screen posts appear
 * bottom-centre, 30dp above the edge.
 */
package app.ui4

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SnackbarHostLambda(
	val fragment: WatchFaceDetailsFragment
) : @Composable () -> Unit {

	@Composable
	override fun invoke() {

		// Remembered so the same host state survives recomposition and the screen and host keep
		// one instance.
		val snackbarState = remember { SnackbarHostState() }

		// Pack details screen with the snackbar host anchored at the bottom
		Box(
			Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
		) {
			fragment.PackDetailsScreen(snackbarState)
			SnackbarHost(
				hostState = snackbarState, modifier = Modifier
					.align(Alignment.BottomCenter)
					.padding(bottom = 30.dp),
			)
		}
	}
}
