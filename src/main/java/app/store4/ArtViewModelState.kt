package app.store4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.art.model.WallpaperCategoryModel
import app.art.model.WallpaperPackItemModel
import app.art.model.WallpaperPackModel
import app.dispatch2.WallpaperRepository
import app.store2.UnlockRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.asStateFlow

class ArtViewModelState(val storeRepository: UnlockRepository, val wallpaperRepository: WallpaperRepository) : ViewModel() {
    var currentGroup: WallpaperCategoryModel? = null
    /**
     * While null, ArtLoadCoroutine puts an empty list in itemsFlow.
     */
    var currentItem: WallpaperPackModel? = null
    val groupsFlow = MutableStateFlow(listOf<WallpaperCategoryModel>())
    val itemsFlow = MutableStateFlow(listOf<WallpaperPackItemModel>())
    /**
     * Read-only view for observers; writes go through itemsFlow.
     */
    val items = itemsFlow.asStateFlow()
    val selectionFlow = MutableStateFlow(emptyList<String>())
    val selection = selectionFlow.asStateFlow()
    /**
     * ArtLoadCoroutine fills this with sold-out product ids, not with user choices.
     */
    var selectedIds: List<String> = emptyList()
    /** The packs of every category but the premium one, as ObserveStoreJob collects them. */
    val availablePacks = MutableStateFlow(listOf<WallpaperPackModel>())
    /**
     * The packs of the first category that is not the premium one: the collection that the pack
     * details list when no pack was asked for.
     */
    val premiumState = groupsFlow.map { groups -> groups.find { it.id != "premium" }?.wallpapersPack ?: emptyList() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
}
