/*
 * Draws the "more watch faces" button as one list item: on tablets it spans 60% of the width with
 * no side padding, and elsewhere it spans the full width with 20 dp on each side. A click runs
 * WatchFaceActions kind 3, which falls to its else branch and opens the store's watch faces
 * section.
 */
package app.ui4

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.settings.DeviceHelper
import app.ui.compose2.BlueButton
import com.samsung.sree.R

class ManagerMoreWatchFacesItem(private val fragment: WatchFaceManagerFragment) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        BlueButton(
            Modifier
                .fillMaxWidth(fraction = if (DeviceHelper.isTablet()) 0.6f else 1f)
                .padding(
                    horizontal = if (DeviceHelper.isTablet()) 0.dp else 20.dp
                ),
            text = "${fragment.resources.getString(R.string.more_watch_faces)} »",
            v = 0f,
            onClick = remember(fragment) { WatchFaceActions(fragment, 3) })
    }
}
