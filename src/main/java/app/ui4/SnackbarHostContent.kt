/*
 * Lays out the fragment's watch face manager screen at full size, with a snackbar host 30 dp above
 * the bottom centre, and gives both the same SnackbarHostState.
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

internal class SnackbarHostContent(private val fragment: WatchFaceManagerFragment) {

    @Composable
    operator fun invoke() {
        // Kept with remember so one state object lasts across recompositions; the screen gets it,
        // and the host shows whatever it holds.
        val state = remember {
            SnackbarHostState()
        }
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            fragment.WatchFaceManagerScreen(state)
            SnackbarHost(
                hostState = state,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 30.dp)
            )
        }
    }
}
