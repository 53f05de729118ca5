/*
 * Builds the per-index item lambda for the pack card's face row: it looks up the face, marks it
 * selected when its id is in selectedIds, and forwards taps with that face.
 */
package app.watchface.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import watch.WatchFaceModel

class PackItemsContent(val items: List<WatchFaceModel>, val selectedIds: List<String>, val checkEnabled: Boolean, val onPackClicked: (WatchFaceModel) -> Unit) {
    /**
     * The index must be below items.size; the card passes the list size as the item count.
     */
    val content: @Composable LazyItemScope.(index: Int) -> Unit = { index ->
        val wf = items[index]
        val isSelected = selectedIds.contains(wf.id)

        WatchfaceItemComponent(wf, isSelected, checkEnabled, false) {
            onPackClicked(wf)
        }
    }
}
