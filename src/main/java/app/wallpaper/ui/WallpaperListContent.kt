package app.wallpaper.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.art.model.WallpaperPackModel
import app.donations.ui.IndexedListAccessor
import kotlin.Function2
import packs.PackViewModel

class WallpaperListContent(val showContent: Boolean, val viewModel: PackViewModel, val selectAllState: State<Boolean>, val lazyKey: Long, val onSelectAll: Function0<*>, val categoriesState: State<*>, val wallpapersState: State<*>, val itemsKey: Function1<*, *>?, val itemRowContent: Function2, val onPremiumClick: Function0<*>) : Function1<LazyListScope, Unit> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(lazyListScope: LazyListScope) {
    if (!showContent) {
      // When content is hidden, only the placeholder row is emitted.
      lazyListScope.item(null, null, WallpaperListSingletons.placeholderItem)
    } else {
      lazyListScope.item(null, null, composableLambdaInstance(-894641958, true, SelectAllRow(viewModel, selectAllState, lazyKey, onSelectAll)) as @Composable LazyItemScope.() -> Unit)
      // Premium rows are built only when categories exist. Packs with no details or a non-premium
      // type are left out.
      if (!(categoriesState.value as List<*>).isEmpty()) {
        val premiumPacks = ArrayList<Any?>()
        for (pack in wallpapersState.value as List<*>) {
          val details = viewModel.findCategory((pack as WallpaperPackModel).id)
          if (details?.id == "premium") {
            premiumPacks.add(pack)
          }
        }
        // No key is given, so rows are identified by position.
        lazyListScope.items(
          premiumPacks.size,
          null,
          IndexedListAccessor(premiumPacks, 1),
          composableLambdaInstance(-632812321, true, WallpaperItem(premiumPacks, selectAllState, lazyKey, onSelectAll, viewModel, itemsKey, itemRowContent)) as @Composable LazyItemScope.(Int) -> Unit
        )
      }
      // These two rows always follow the premium rows when content is shown.
      lazyListScope.item(null, null, composableLambdaInstance(1397702019, true, PremiumPackItem(categoriesState, selectAllState, lazyKey, viewModel, onSelectAll, itemRowContent, wallpapersState)) as @Composable LazyItemScope.() -> Unit)
      lazyListScope.item(null, null, composableLambdaInstance(-2124223326, true, MoreWallpapersItem(onPremiumClick)) as @Composable LazyItemScope.() -> Unit)
    }
  }
}
