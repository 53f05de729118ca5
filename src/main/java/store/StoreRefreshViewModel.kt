/*
 * Tracks a store sync for the UI. refreshState turns true when a sync starts and false when the
 * sync job completes normally, and a call with refresh set to true also emits one refresh event. A
 * sync with false starts as soon as the model is created.
 */
package store

import androidx.lifecycle.SavedStateHandle
import app.feed.BaseFeedViewModel
import app.store2.StoreRepository
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class StoreRefreshViewModel(
    savedStateHandle: SavedStateHandle,
    private val storeRepository: StoreRepository
) : BaseFeedViewModel(savedStateHandle) {

    val refreshState = MutableStateFlow<Boolean>(false)
    val refreshStateFlow = refreshState.asStateFlow()
    /**
     * One extra buffer slot with DROP_OLDEST means tryEmit never fails. With no collector and no
     * replay, though, an event is simply lost.
     */
    val refreshEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val refreshEventFlow = refreshEvents.asSharedFlow()

    init {
        refresh(false)
    }

    fun refresh(refresh: Boolean) {
        refreshState.value = true
        storeRepository.startSync(refresh).invokeOnCompletion { cause ->
            if (cause != null) return@invokeOnCompletion
            refreshState.value = false
            if (refresh) refreshEvents.tryEmit(Unit)
        }
    }

}
