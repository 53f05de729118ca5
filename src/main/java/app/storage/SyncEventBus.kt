package app.storage

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The local data changed through a sync: the repositories' collectors reload on it. */
object SyncEvent : StorageState() {
    // After a subscription's verify, as after a donation's: the stats' two states and the history's own
    val TEMPLATES: StorageState get() = StorageState.Ready
    val TICKETS: StorageState get() = StorageState.Updated
    val WATCH_FACES: StorageState get() = SyncEvent
}

/** After a donation, the stats' collector (PreferencesCollector) refreshes the stats on these two. */
val StorageStateCache: StorageState get() = StorageState.Ready

val StorageStateDatabase: StorageState get() = StorageState.Updated

/** Asks for a sync. */
object SyncRequest : StorageState()

val StorageIdle: StorageState get() = StorageState.Idle

/** The account's subscriptions changed (a cancel): their collector (ValueCollector kind 19) refreshes them. */
val SubscriptionSyncEvent: StorageState get() = StorageState.Failed

// The one flow of the process that every bus carries.
private val flow = MutableSharedFlow<StorageState>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)

/**
 * The storage states that the repositories publish and their collectors read, in order. Publishing
 * never blocks: the oldest unread state is dropped when the buffer is full. The app builds a bus
 * wherever it needs one (the injector and the stats live data each make their own): all of them
 * carry the one flow of the process, so a state published on any reaches every collector.
 */
class SyncEventBus(val preferences: PreferencesRepository) {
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
