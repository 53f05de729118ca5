/*
 * Polls the paired watch every five seconds and exposes the results as state flows for packs,
 * active status and app version. Each poll result goes through StateObserver, which fills those
 * flows using this class's message helpers. The helpers wrap Wearable message requests in Result,
 * and lastSyncedId limits face syncing to one per node. Callers can also select a face, which
 * updates packs when the watch confirms.
 */
package app.watchface

import android.content.Context
import com.samsung.sree.db.DatabaseProvider
import app.di.PrefKey
import com.google.android.gms.wearable.Wearable
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.tasks.await
import watch.PackStatus

/**
 * Facade coordinating the smaller watch face helpers.
 */
class WatchFaceRepository(
    internal val scope: CoroutineScope,
    private val context: Context,
) {
    private val client = Wearable.getNodeClient(context)
    private val messageClient = Wearable.getMessageClient(context)
    private val timeout = 5.seconds

    // State flows
    internal val packsFlow = MutableStateFlow<List<String>?>(null)
    val packs = packsFlow
    internal val activeFlow = MutableStateFlow<Boolean?>(null)
    val active = activeFlow
    /**
     * Starts from the stored version, so a value is available before the first successful fetch.
     */
    internal val versionFlow = MutableStateFlow(PrefKey.WATCH_APP_VERSION.getString())
    val version = versionFlow

    /**
     * Written only by StateObserver to remember which node already received a sync request.
     */
    internal var lastSyncedId: String? = null

    /**
     * onEach runs before distinctUntilChanged, so the observer fires on every poll, even when the
     * status is unchanged. WhileSubscribed(5_000L) keeps polling for five seconds after the last
     * subscriber leaves, and the initial value is null.
     */
    val syncState = flow<PackStatus?> {
        // Re-reads the paired watch's state at a fixed interval.
        while (true) {
            emit(PackStatus.read(client, messageClient))
            delay(timeout)
        }
    }
        .onEach { StateObserver(this)(it) }
        .distinctUntilChanged()
        .stateIn(scope, SharingStarted.WhileSubscribed(5_000L), null)

    /**
     * Failures become a failed Result, but CancellationException is rethrown so coroutine
     * cancellation still propagates. fetchAppVersion and fetchIsActive follow the same pattern.
     */
    internal suspend fun fetchSelectedWatchFace(nodeId: String): Result<String> =
        Wearable.getMessageClient(context).runCatching {
            String(sendRequest(nodeId, "/getSelectedWatchFace", null).await(), Charsets.UTF_8)
        }.onFailure { if (it is CancellationException) throw it }

    internal suspend fun fetchAppVersion(nodeId: String): Result<String> =
        Wearable.getMessageClient(context).runCatching {
            String(sendRequest(nodeId, "/getAppVersion", null).await(), Charsets.UTF_8)
        }.onFailure { if (it is CancellationException) throw it }

    internal suspend fun fetchIsActive(nodeId: String): Result<Boolean> =
        Wearable.getMessageClient(context).runCatching {
            val response = sendRequest(nodeId, "/isActive", null).await()
            // Only a single byte equal to 1 counts as true, so [1] is true, while [0], [1, 1] or
            // an empty reply are false.
            response.size == 1 && response[0] == 1.toByte()
        }.onFailure { if (it is CancellationException) throw it }

    internal suspend fun syncWatchFaces(nodeId: String) {
        // Falls back to 0 when no sync info row exists for WATCH_FACES_PACKS.
        val lastTs = DatabaseProvider.syncInfoDao().getSyncInfo("WATCH_FACES_PACKS")?.lastSuccessTime ?: 0L
        // The request is sent without waiting for the watch's answer.
        runCatching {
            // The payload is the timestamp as 8 bytes in ByteBuffer's default big-endian order.
            Wearable.getMessageClient(context).sendRequest(
                nodeId,
                "/syncWatchFaces",
                ByteBuffer.allocate(Long.SIZE_BYTES)
                    .putLong(lastTs)
                    .array(),
            )
        }.onFailure { if (it is CancellationException) throw it }
    }

    suspend fun selectWatchFace(selection: String): Result<Boolean> {
        // Fails immediately when no status has been read yet, because there is no node to address.
        val node = syncState.value?.node?.id
            ?: return Result.failure(IllegalStateException())
        return Wearable.getMessageClient(context).runCatching {
            val response = sendRequest(
                node,
                "/selectWatchFace",
                selection.toByteArray(Charsets.UTF_8),
            ).await()
            val success = response.size == 1 && response[0] == 1.toByte()
            if (success) {
                // Updates packs locally on success, so observers see the new selection without
                // waiting for the next poll.
                packsFlow.value = selection.split('|')
            }
            success
        }.onFailure { if (it is CancellationException) throw it }
    }
}
