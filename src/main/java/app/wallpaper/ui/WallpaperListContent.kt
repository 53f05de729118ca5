/*
 * Fills the lazy list for the wallpaper screen. With no content to show, it emits a single
 * no-connection item. Otherwise it emits a select-all row, then one row for each pack whose
 * category id is "premium", then a premium pack item and a more-wallpapers item. The same view
 * model, selection state and callbacks are handed to each item, so they all read and update one
 * selection.
 */
package app.wallpaper.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.art.model.WallpaperCategoryModel
import app.art.model.WallpaperPackModel
import app.donations.ui.IndexedListAccessor
import kotlin.Function2
import packs.PackViewModel

class WallpaperListContent(val showContent: Boolean, val viewModel: PackViewModel, val selectAllState: State<Boolean?>, val lazyKey: Color, val onSelectAll: () -> Unit, val categoriesState: State<List<WallpaperCategoryModel>>, val wallpapersState: State<List<WallpaperPackModel>>, val itemsKey: Function1<Any?, Any?>, val itemRowContent: Function2<Any?, Any?, Any?>, val onPremiumClick: () -> Unit) : Function1<LazyListScope, Unit> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(lazyListScope: LazyListScope) {
    if (!showContent) {
      lazyListScope.item { with(NoConnectionItem) { invoke() } }
    } else {
      lazyListScope.item { SelectAllRow(viewModel, selectAllState, lazyKey, onSelectAll) }
      // With an empty category list, no per-pack rows are emitted, but the premium pack and
      // more-wallpapers items below are still added.
      if (!categoriesState.value.isEmpty()) {
        val premiumPacks = ArrayList<WallpaperPackModel>()
        for (pack in wallpapersState.value) {
          val details = viewModel.findCategory(pack.id)
          // A pack with no category found has a null id here and is left out, as is any pack in a
          // non-premium category.
          if (details?.id == "premium") {
            premiumPacks.add(pack)
          }
        }
        lazyListScope.items(
          premiumPacks.size,
          null,
          IndexedListAccessor(premiumPacks, 1)
        ) { index -> WallpaperItem(premiumPacks, selectAllState, lazyKey, onSelectAll, viewModel, itemsKey, itemRowContent)(this, index) }
      }
      lazyListScope.item { PremiumPackItem(categoriesState, selectAllState, lazyKey, viewModel, onSelectAll, itemRowContent, wallpapersState)(this) }
      lazyListScope.item { MoreWallpapersItem(onPremiumClick)(this) }
    }
  }
}
