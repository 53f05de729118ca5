/*
 * Draws one watch face pack from a list as a card with three actions: toggle a single face, select
 * or clear the whole pack, and open the pack's details screen. Selection changes go through
 * fragment.viewModel, while selectedIds is only read here.
 */
package app.ui4

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import app.watchface.components.CardWatchfacePacks
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import com.samsung.sree.R
import watch.WatchFaceModel
import watch.WatchFacePackModel
import androidx.compose.runtime.Composable

internal class WatchFaceItemContent(
    val items: ArrayList<WatchFacePackModel>,
    val selectedIds: State<List<String>?>,
    val fragment: WatchFaceManagerFragment,
    val isSelectionMode: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, position: Int) {
        // position must be a valid index into items, or this throws.
        val pack = items[position]
        val isAllSelected = remember { mutableStateOf(false) }
        // This is recomputed on every recomposition, and locked faces count as selected. For faces
        // A (locked), B and C with B and C selected, the result is true. An empty pack is also
        // true, and a null selectedIds counts as nothing selected.
        isAllSelected.value = pack.watchFaces.all {
            selectedIds.value?.contains(it.id) == true || it.isLocked
        }

        CardWatchfacePacks(
            Modifier,
            pack,
            selectedIds.value ?: emptyList(),
            isSelectionMode.value,
            remember(fragment) { { face: WatchFaceModel -> fragment.viewModel.toggleWatchFace(face.id) } },
            remember(pack, fragment) {
                // Rebuilt only when pack or fragment changes. It gets the state object, so it
                // reads the current isAllSelected at click time: a fully selected pack has its
                // selected faces toggled off, any other its unselected unlocked faces toggled on.
                { _: Boolean ->
                    val selected = selectedIds.value ?: emptyList()
                    fragment.viewModel.updateSelection(
                        pack.watchFaces.filter { !it.isLocked && (it.id in selected) == isAllSelected.value }.map { it.id }
                    )
                }
            },
            remember(fragment, pack) {
                {
                    // Puts the details fragment into fragment_container with the pack id under
                    // "pack_id", and adds the change to the back stack so that Back returns to
                    // this screen.
                    fragment.requireActivity().supportFragmentManager.beginTransaction().replace(
                        R.id.fragment_container,
                        WatchFaceDetailsFragment().apply { arguments = bundleOf("pack_id" to pack.id) }
                    ).addToBackStack(null).commit()
                }
            },
        )
    }
}
