/*
 * Draws the watch face at position idx of a pack as a grid cell. A face counts as installed when
 * its id appears in installedIds, and as not installed while that list is still null. Every cell
 * reads the same shared checkedState, and a click toggles that face's id in the fragment's view
 * model.
 */
package app.ui4

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.watchface.components.WatchfaceItemComponent
import watch.WatchFacePackModel

class PackItemContent(
    val pack: WatchFacePackModel,
    val installedIds: State<List<String>?>,
    val fragment: WatchFaceDetailsFragment,
    val checkedState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, idx: Int) {
        // idx must lie within pack.watchFaces, or this lookup throws.
        val watchFace = pack.watchFaces[idx]
        WatchfaceItemComponent(
            watchFace,
            installedIds.value?.any { wId -> watchFace.id == wId } ?: false,
            checkedState.value,
            true,
        ) {
            fragment.viewModel.toggleWatchFace(watchFace.id)
        }
    }
}
