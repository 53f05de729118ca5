package packs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.art.model.WallpaperCategoryModel
import app.art.model.WallpaperPackModel
import app.dispatch2.WallpaperRepository
import app.store2.UnlockRepository
import app.store4.SetItemSelectedJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** State of the wallpaper manager: the stored categories, their packs and the packs' selection. */
class PackViewModel(val storeRepository: UnlockRepository, val wallpaperRepository: WallpaperRepository) : ViewModel() {
    val categories = MutableStateFlow(listOf<WallpaperCategoryModel>())

    /** The packs that keep an unlocked wallpaper, as the list shows them. */
    val packs = MutableStateFlow(listOf<WallpaperPackModel>())

    /** Ids of the sold-out store products; their wallpapers are flagged sold out. */
    var soldOutIds: List<String> = emptyList()

    fun findCategory(packId: String): WallpaperCategoryModel? =
        categories.value.firstOrNull { category -> category.wallpapersPack.any { it.id == packId } }

    fun setPackSelected(packId: String, selected: Boolean) {
        viewModelScope.launch(Dispatchers.IO) { SetItemSelectedJob(this@PackViewModel, packId, selected).run() }
    }

    fun areAllPacksSelected(): Boolean = packs.value.all { it.isSelected }
}
