package packmodel

import app.store4.ArtViewModelState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The pack details screen's pack switch: selects or clears the pack's unlocked wallpapers in the shown category and stores it. */
class PackSelectionUpdate(val viewModel: ArtViewModelState, val packId: String, val selected: Boolean, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val group = viewModel.currentGroup ?: return
        val pack = group.wallpapersPack.firstOrNull { it.id == packId } ?: return
        pack.wallpapers.forEach { it.isSelected = selected && !it.isLocked }
        pack.isSelected = pack.wallpapers.any { it.isSelected }
        viewModel.wallpaperRepository.insert(group)
    }
}
