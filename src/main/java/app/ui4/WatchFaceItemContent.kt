package app.ui4

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import app.watchface.components.CardWatchfacePacks
import app.wrapper.PackClickLambda
import app.loading.LambdaFunction
import app.ui.ClickHandlerLambda
import watch.WatchFacePackModel
import androidx.compose.runtime.Composable

internal class WatchFaceItemContent(
    val items: ArrayList<WatchFacePackModel>,
    val selectedIds: State<List<String>?>,
    val fragment: WatchFaceManagerFragment,
    val isSelectionMode: MutableState<Boolean>,
) : LazyItemContent {

    @Composable
    override fun invoke(scope: LazyItemScope, position: Int) {
        // position must be a valid index into items; anything else throws.
        val pack = items[position]
        val isAllSelected = remember { mutableStateOf(false) }
        // Recomputed on every composition. Locked faces count as selected, so a pack reads
        // all-selected once every unlocked face is picked. A null selection counts as none.
        isAllSelected.value = pack.watchFaces.all {
            selectedIds.value?.contains(it.id) == true || it.isLocked
        }

        CardWatchfacePacks(
            null,
            pack,
            selectedIds.value ?: emptyList(),
            isSelectionMode.value,
            remember(fragment) { LambdaFunction(fragment, 8) },
            remember(pack, fragment) {
                // Rebuilt only when pack or fragment changes. It gets the state object, so it
                // reads the current isAllSelected at click time.
                PackClickLambda(
                    pack,
                    fragment,
                    isAllSelected,
                )
            },
            remember(fragment, pack) {
                ClickHandlerLambda(
                    5,
                    fragment,
                    pack,
                )
            },
        )
    }
}
