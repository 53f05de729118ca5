/*
 * Draws the video player screen from the view model's state: a white spinner centred on black
 * while loading, the videos screen once loaded, and a full-screen error otherwise. The screen is
 * kept on in every state. On error the message depends on connectivity when the branch is
 * composed: the no-connection text when offline, the store error text when online.
 */
package impact.video

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose2.ErrorScreen
import app.core4.NetworkUtils
import app.compose2.keepScreenOn
import com.samsung.sree.R
import com.samsung.sree.impact.presentation.ImpactVideosActivity

class ImpactVideosContent(
    private val activity: ImpactVideosActivity
) {
    @Composable
    fun Content() {
        keepScreenOn()
        // Reading the collected value makes this recompose whenever fetchVideos moves the state
        // from Loading to Loaded or Error.
        val state = activity.viewModel.state.collectAsState().value
        when (state) {
            // The box's TopStart alignment is overridden for the spinner by its own Center
            // alignment.
            State.Loading -> Box(
                Modifier
                    .fillMaxSize()
                    .background(Color.Black), contentAlignment = Alignment.TopStart
            ) {
                CircularProgressIndicator(Modifier
                    .size(40.dp)
                    .align(Alignment.Center), color = Color.White)
            }
            State.Loaded -> ImpactVideosScreen(activity.viewModel)
            State.Error -> {
                if (!NetworkUtils.isNetworkConnected(activity)) {
                    ErrorScreen(
                        Modifier.fillMaxSize(), stringResource(R.string.no_connection)
                    )
                } else {
                    ErrorScreen(
                        Modifier.fillMaxSize(), stringResource(R.string.store_error_message)
                    )
                }
            }
        }
    }
}
