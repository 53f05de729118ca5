package app.wallpaper.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import functions.ActionCallback2
import kotlin.Function2
import functions.ComposableItemContent
import handlers.PackItemClickCallback
import kotlin.jvm.internal.Lambda
import modifiers.thenIf
import app.lazy.items.CardWallpaperPacks
import app.art.model.WallpaperPackModel
import packs.PackViewModel

/**
 * Indexed lazy-list item that draws the pack at index as a card.
 */
class WallpaperItem(
    private val items: ArrayList<WallpaperPackModel>,
    private val premiumState: State<Boolean?>,
    private val packId: Long,
    private val onClick: ActionCallback2,
    private val viewModel: PackViewModel,
    private val onToggle: (Any?) -> Unit,
    private val onSelect: Function2
) : Lambda<Unit>(4), ComposableItemContent {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, or this throws IndexOutOfBoundsException.
        val item = items[index]
        CardWallpaperPacks(
            modifier = Modifier.thenIf(
                premiumState.value == false,
                remember(packId) { ColorModifier(packId, 1) }
            ),
            imageUrl = item.imageUrl,
            item = item,
            selected = premiumState.value ?: false,
            onClick = remember(premiumState, onClick, viewModel, onToggle) {
                PackItemClickCallback(3, premiumState, onClick, viewModel, onToggle)
            },
            onToggle = remember(premiumState, viewModel, item, onClick) {
                PackToggleCallback(premiumState, viewModel, item, onClick)
            },
            onSelect = remember(premiumState, onSelect, viewModel, item, onClick) {
                PackSelectCallback(premiumState, onSelect, viewModel, item, onClick)
            }
        )
    }
}
