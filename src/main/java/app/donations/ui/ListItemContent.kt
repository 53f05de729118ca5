/*
 * Draws one element of a lazy grid or lazy list from an untyped list and an untyped event
 * callback. The grid form chooses the tile kind by the case number and casts both the element and
 * the callback to the types that tile needs. The list form always draws a wallpaper pack with a
 * two-argument callback.
 */
package app.donations.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.art.model.WallpaperPackModel
import app.art.model.WallpaperPackItemModel
import app.lazy.items.WallpaperItemComponent
import app.lazy.items.WallpaperPackComponent
import app.donations.ui2.Goal
import app.donations.ui2.GoalTile

class ListItemContent(
    val uiState: List<*>,
    val onEvent: Function<*>,
    val `case`: Int
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun LazyGridItemScope.Item(index: Int) {
        // A case outside 0 to 2 emits nothing for the item.
        when (`case`) {
            0 -> {
                val model = uiState[index] as Goal
                GoalTile(model, onEvent as (Any?) -> Unit)
            }
            1 -> {
                val pack = uiState[index] as WallpaperPackModel
                // A configurable pack titled Sea with 3 wallpapers gets the label "Sea\n(3)"; a
                // pack that is not configurable gets "Sea\n(~)".
                val text =
                    "${pack.title}\n${if (pack.isConfigurable) "(${pack.wallpapers.size})" else "(~)"}"
                WallpaperPackComponent(pack, text, true, onEvent as (Any?, Any?) -> Unit)
            }
            2 -> {
                val item = uiState[index] as WallpaperPackItemModel
                val onItemClick = onEvent as (Any?) -> Unit
                // Keyed on the callback and the item, so the same click lambda is reused across
                // recompositions until either of them changes.
                val onItemClickState = remember(onItemClick, item) {
                    ({ onItemClick.invoke(item) })
                }
                WallpaperItemComponent(item, true, onItemClickState)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun LazyItemScope.Item(index: Int) {
        val pack = uiState[index] as WallpaperPackModel
        val text =
            "${pack.title}\n${if (pack.isConfigurable) "(${pack.wallpapers.size})" else "(~)"}"
        // The list form passes false in the third argument, where the grid form passes true.
        WallpaperPackComponent(
            pack,
            text,
            false,
            onEvent as (Any?, Any?) -> Unit
        )
    }
}
