package app.watchface

import analytics.AnalyticsManager
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.coroutines.createFlow
import app.flow.SessionFlow
import com.samsung.sree.server.WatchFacePackRepository
import app.store2.StoreRepository
import app.store2.UnlockRepository
import app.sync.SortComparator
import app.sync4.SyncManager
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.db.RoomQueryFunction
import com.samsung.sree.sync.SyncEndpoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import watch.WatchFaceModel
import watch.WatchFacePackModel

class WatchFaceViewModel(
    private val watchFaceRepository: WatchFacePackRepository,
    private val storeRepository: UnlockRepository
) : ViewModel() {

    var packDescription: String? = null

    var packTitle: String? = null

    val messages = MutableStateFlow<Int?>(null)

    /**
     * Flow to receive string ids to be displayed as messages
     */
    val messagesFlow: StateFlow<Int?> = messages

    var selectedIds: List<String> = emptyList()
        private set

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs off the main thread; until it finishes selectedIds is empty and markSelected
            // marks nothing.
            selectedIds = (storeRepository as StoreRepository).localSource.getStoreProducts()
                .filter { it.soldOut }.map { it.id }
        }
    }

    /**
     * Must be set before toggleWatchFace, updateSelection or markSelected paths run, or access
     * throws.
     */
    lateinit var watchHelper: WatchFaceRepository

    /**
     * All information about the watch faces pack.
     */
    fun watchFacePacksFlow(): Flow<List<WatchFacePackModel>> {
        // Every call requests a fresh sync and builds a new flow.
        SyncManager.requestSync(SyncEndpoint.WATCH_FACES_PACKS)
        val dao = watchFaceRepository.dao
        val packs = createFlow(dao.database, false, arrayOf("WatchFacePack"), RoomQueryFunction(0))
        return SessionFlow(7, packs, watchFaceRepository)
    }

    /**
     * Returns flat list of the visible (unlocked) watch faces
     */
    suspend fun loadVisibleWatchFaces(): List<WatchFaceModel> {
        return watchFacePacksFlow().first().flatMap(WatchFacePackModel::watchFaces)
            .filterNot { it.isLocked }
    }

    /**
     * Toggle selected state [itemId] watch face
     */
    fun toggleWatchFace(itemId: String) {
        // Changes are sent only while the watch is active and reports version "3.1" or above;
        // otherwise the reason is shown.
        if (watchHelper.active.value == true && !versionBelow(watchHelper.version.value, "3.1")) {
            viewModelScope.launch {
                val list = watchHelper.packs.value?.toMutableList() ?: mutableListOf()
                // Adds an absent id, removes a present one only if another stays; the last face is
                // kept, the message set, and nothing is sent.
                if (!list.contains(itemId)) list.add(itemId)
                else if (list.size > 1) list.remove(itemId)
                else {
                    messages.value = R.string.select_at_least_one
                    return@launch
                }

                // Ids go to the watch joined by "|", e.g. ["a","b"] becomes "a|b"; a failure or
                // false result shows action_error, and analytics is logged only on success.
                if (!watchHelper.selectWatchFace(list.joinToString("|")).getOrDefault(false)) {
                    messages.value = R.string.action_error
                } else {
                    val b = Bundle()
                    b.putString(EventParam.ID.name, itemId)
                    AnalyticsManager.logEvent(Event.USER_CHANGED_ACTIVE_WATCHFACE, b)
                }
            }
        } else {
            showUnavailableMessage()
        }
    }

    /**
     * Sends the selection with [selectedIds] toggled to the watch
     */
    fun updateSelection(selectedIds: List<String>) {
        if (watchHelper.active.value == true && !versionBelow(watchHelper.version.value, "3.1")) {
            viewModelScope.launch {
                val list = watchHelper.packs.value?.toMutableList() ?: mutableListOf()
                // Ids are toggled in order; a removal that would empty the list is skipped without
                // a message.
                selectedIds.forEach {
                    if (!list.contains(it)) list.add(it)
                    else if (list.size > 1) list.remove(it)
                }
                if (!watchHelper.selectWatchFace(list.joinToString("|")).getOrDefault(false)) {
                    messages.value = R.string.action_error
                }
            }
        } else {
            showUnavailableMessage()
        }
    }

    private fun showUnavailableMessage() {
        // Disconnected gives the disconnected message; connected without the app or below version
        // "3.1" asks for an update, otherwise the inactive message is shown.
        val messageId = if (watchHelper.syncState.value?.connected == true) {
            if (watchHelper.syncState.value?.appInstalled == false || versionBelow(watchHelper.version.value, "3.1")) R.string.update_sgg_on_watch
            else R.string.not_available_watch_face_inactive
        } else R.string.not_available_disconnected

        messages.value = messageId
    }

    /**
     * Iterates over pack watch faces to set selection state
     *
     * @return [WatchFacePackModel] with updated [WatchFaceModel]
     */
    fun markSelected(pack: WatchFacePackModel): WatchFacePackModel {
        return with(pack) {
            // Mutates the faces of the given pack in place; isSoldOut here means the id is in
            // selectedIds.
            watchFaces.forEach { it.isSoldOut = it.id in selectedIds }
            WatchFacePackModel(
                id, title, storeUrl,
                watchFaces.sortedWith(SortComparator(19))
                    .sortedWith(SortComparator(20))
            )
        }
    }

    /**
     * Loads title and store URL of the pack with [id]
     */
    suspend fun loadPackDetails(id: String) {
        // Each line collects its own new flow, so two syncs are requested.
        packTitle = watchFacePacksFlow().firstOrNull()?.firstOrNull { it.id == id }?.title
        packDescription = watchFacePacksFlow().firstOrNull()?.firstOrNull { it.id == id }?.storeUrl
    }
}

/** Whether [version] is below [limit], each dotted part compared as a number: "3.9" < "3.10" < "10.0". */
internal fun versionBelow(version: String, limit: String): Boolean {
    val a = version.split(".").map { it.toIntOrNull() ?: 0 }
    val b = limit.split(".").map { it.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(a.size, b.size)) {
        val x = a.getOrElse(i) { 0 }
        val y = b.getOrElse(i) { 0 }
        if (x != y) return x < y
    }
    return false
}
