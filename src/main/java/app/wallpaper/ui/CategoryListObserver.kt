package app.wallpaper.ui

import app.art.model.WallpaperCategoryModel

/** Hands the stored categories to the pack-details view model when no single pack was asked for. */
class CategoryListObserver(private val fragment: PackDetailsFragment, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(categories: Any?) {
        fragment.viewModel.groupsFlow.value = categories as List<WallpaperCategoryModel>
    }
}
