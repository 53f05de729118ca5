package app.storage

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The local data changed through a sync: the repositories' collectors reload on it. */
object SyncEvent : StorageState() {
    object TEMPLATES : StorageState()
    object TICKETS : StorageState()
    object WATCH_FACES : StorageState()
}

object StorageStateCache : StorageState()

object StorageStateDatabase : StorageState()

/** Asks for a sync. */
object SyncRequest : StorageState()

val StorageIdle: StorageState get() = StorageState.Idle

/**
 * The storage states that the repositories publish and their collectors read, in order. Publishing
 * never blocks: the oldest unread state is dropped when the buffer is full.
 */
class SyncEventBus(val preferences: PreferencesRepository) {
    private val flow = MutableSharedFlow<StorageState>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val events: SharedFlow<StorageState> = flow

    val logSender: SharedFlow<StorageState> get() = flow

    fun publish(state: StorageState) {
        flow.tryEmit(state)
    }

    fun publish(states: List<StorageState>) = states.forEach(::publish)

    fun post(state: StorageState) = publish(state)

    fun postAll(states: List<StorageState>) = publish(states)

    fun send(state: StorageState) = publish(state)
}
