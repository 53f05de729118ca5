/*
 * Composes the pack card at a given index of items as a lazy-list item, with every action gated on
 * premiumState. Clicks reach the view model, onSelect or onToggle only when premiumState is true.
 * False or null sends every action to onClick.
 */
package app.wallpaper.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import app.compose2.thenIf
import app.lazy.items.CardWallpaperPacks
import app.art.model.WallpaperPackItemModel
import app.art.model.WallpaperPackModel
import packs.PackViewModel

class WallpaperItem(
    private val items: ArrayList<WallpaperPackModel>,
    private val premiumState: State<Boolean?>,
    private val packId: Color,
    private val onClick: () -> Unit,
    private val viewModel: PackViewModel,
    private val onToggle: (Any?) -> Any?,
    private val onSelect: Function2<Any?, Any?, Any?>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items, or the lookup throws.
        val item = items[index]
        // While the lock screen is off (premiumState false) the card is dimmed and every action
        // shows the hint to turn it on instead.
        CardWallpaperPacks(
            modifier = Modifier.thenIf(premiumState.value == false) {
                drawWithContent {
                    drawContent()
                    drawRect(packId)
                }
            },
            title = item.title,
            pack = item,
            isChecked = item.isSelected,
            // A locked wallpaper opens its unlock link; an unlocked one opens its pack.
            onWallpaperClicked = remember(premiumState, onClick, viewModel, onToggle) {
                { pack: WallpaperPackModel, wallpaper: WallpaperPackItemModel ->
                    if (premiumState.value != true) onClick()
                    else if (wallpaper.isLocked) onToggle(wallpaper.unlockAction)
                    else onSelect(viewModel.findCategory(pack.id)?.id, pack.id)
                }
            },
            onCheckedChange = remember(premiumState, viewModel, item, onClick) {
                { checked: Boolean -> if (premiumState.value == true) viewModel.setPackSelected(item.id, checked) else onClick() }
            },
            onClickGoToPackDetails = remember(premiumState, onSelect, viewModel, item, onClick) {
                { if (premiumState.value == true) onSelect(viewModel.findCategory(item.id)?.id, item.id) else onClick() }
            }
        )
    }
}
