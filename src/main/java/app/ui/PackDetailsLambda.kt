package app.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import app.art.model.WallpaperPackItemModel
import app.lazy.items.WallpaperItemComponent
import app.wallpaper.ui.GetMoreWallpapersButton

/**
 * The grid of a pack's details: one tile per wallpaper (a click hands the wallpaper back), then the
 * "more wallpapers" button across a whole row, which hands back packId.
 */
class PackDetailsLambda(
    private val wallpapers: State<List<WallpaperPackItemModel>>,
    private val onWallpaperClicked: (Any?) -> Unit,
    private val columns: Int,
    private val packId: String?,
    private val onGetMoreWallpaperButtonClicked: (String?) -> Unit,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        val items = wallpapers.value
        scope.items(items.size) { index ->
            WallpaperItemComponent(items[index], false) { onWallpaperClicked(items[index]) }
        }
        scope.item(span = { GridItemSpan(columns) }) {
            GetMoreWallpapersButton(packId, onGetMoreWallpaperButtonClicked)
        }
    }
}
