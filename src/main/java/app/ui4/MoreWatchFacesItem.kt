/*
 * A grid cell holding one button that opens the store's watch faces section through
 * MainActivity.launchStore, using the fragment's context. The button's label is the
 * more-watch-faces string from the fragment's resources with a trailing "»". The fragment is held
 * only to reach those resources and that context, and invoke does not use the grid item scope it
 * is given.
 */
package app.ui4

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.settings.DeviceHelper
import app.ui.compose2.BlueButton
import com.samsung.sree.R
import com.samsung.sree.ui.MainActivity

class MoreWatchFacesItem(
    val fragment: WatchFaceDetailsFragment,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        Box(
            modifier = Modifier.fillMaxSize(),
            Alignment.TopStart
        ) {
            BlueButton(
                modifier = Modifier
                    .fillMaxWidth(
                        if (DeviceHelper.isTablet()) {
                            0.6f
                        } else {
                            1f
                        }
                    )
                    .align(Alignment.Center),
                text = "${fragment.resources.getString(R.string.more_watch_faces)} »",
                0f,
                onClick = {
                    MainActivity.launchStore(fragment.requireContext(), "watchfaces", "my")
                }
            )
        }
    }
}
