/*
 * Keeps a registry of named sync entries and fronts the database's sync-status table. Its init
 * builds the endpoint syncers, which add themselves to entries, seeds a USER_CONFIG status row and
 * watches the first-run preference. Callers either start an entry's starter directly or mark names
 * as requiring sync in the status table. scheduleSync does the latter for periodic entries once
 * the first-run and country preferences are set.
 */
package app.sync4

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.core4.AppUtils
import app.db.update.SyncInfo
import app.db.update.SyncInfoDaoImpl
import app.db.update.SyncInfoUpdate
import app.di.PrefKey
import app.store2.StoreRepository
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.server.ServerClient
import com.samsung.sree.sync.SyncEndpoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object SyncManager {
    /** The registry as the Java callers name it. */
    @JvmField
    val instance: SyncManager = this
    /**
     * scheduleSync sets this only after both of its preference checks pass; it starts at 0.
     */
    var lastScheduledTime = 0L
    @JvmField
    val entries: MutableMap<String, Entry> = hashMapOf()
    /**
     * Resolved on the first getSyncStore call, so the DAO lookup waits until then.
     */
    private val syncStore: Lazy<SyncInfoDaoImpl> = lazy { SreeDatabase.getInstance().syncInfoDao() }
    val database = lazy { SreeDatabase.getInstance() }
    var firstRunShown: LiveData<Boolean>?

    init {
        PrefKey.REQUEST_GRACE_PERIOD.long
        // Store products take part in full syncs but not in scheduleSync's periodic pass.
        entries[SyncEndpoint.STORE_PRODUCTS.toString()] = Entry(
            StoreRepository(ServerClient.api, SreeDatabase.getInstance().storeDao()),
            true,
            false
        )
        // Each EndpointSync also puts itself into entries from its own init. The defaults make it
        // full and periodic with an interval of 86,400,000 ms, which is one day. AGREE_PP and
        // REPORT_IMPRESSION opt out of both, and AGREE_PP also gets a zero interval.
        val endpointSyncs = SyncTasks.syncers
        endpointSyncs[SyncEndpoint.POSTS] =
            EndpointSync(SyncEndpoint.POSTS) { withContext(Dispatchers.IO, postSync) }
        endpointSyncs[SyncEndpoint.ARTS] =
            EndpointSync(SyncEndpoint.ARTS) { SyncTasks.syncArts() }
        endpointSyncs[SyncEndpoint.REMOTE_CONFIG] =
            EndpointSync(SyncEndpoint.REMOTE_CONFIG) { SyncTasks.syncRemoteConfig() }
        endpointSyncs[SyncEndpoint.USER_CONFIG] =
            EndpointSync(SyncEndpoint.USER_CONFIG) { SyncTasks.syncUserConfig() }
        endpointSyncs[SyncEndpoint.RESOURCES] =
            EndpointSync(SyncEndpoint.RESOURCES) { SyncTasks.syncResources() }
        endpointSyncs[SyncEndpoint.STORIES] =
            EndpointSync(SyncEndpoint.STORIES) { SyncTasks.syncStories() }
        endpointSyncs[SyncEndpoint.CAMPAIGN_WALLPAPERS] =
            EndpointSync(SyncEndpoint.CAMPAIGN_WALLPAPERS) { SyncTasks.syncCampaignWallpapers() }
        endpointSyncs[SyncEndpoint.WALLPAPER_PACKS] =
            EndpointSync(SyncEndpoint.WALLPAPER_PACKS) { SyncTasks.syncWallpaperPacks() }
        endpointSyncs[SyncEndpoint.AGREE_PP] =
            EndpointSync(SyncEndpoint.AGREE_PP, false, false, 0L) { SyncTasks.agreePrivacyPolicy() }
        endpointSyncs[SyncEndpoint.REPORT_IMPRESSION] =
            EndpointSync(SyncEndpoint.REPORT_IMPRESSION, false, false) {
                withContext(Dispatchers.IO, reportImpressionsSync)
            }
        endpointSyncs[SyncEndpoint.EARNINGS] =
            EndpointSync(SyncEndpoint.EARNINGS) { withContext(Dispatchers.IO, earningsSync) }
        endpointSyncs[SyncEndpoint.NOTIFICATIONS] =
            EndpointSync(SyncEndpoint.NOTIFICATIONS) { withContext(Dispatchers.IO, notificationSync) }
        endpointSyncs[SyncEndpoint.AD_CONFIG] =
            EndpointSync(SyncEndpoint.AD_CONFIG) { SyncTasks.syncAdConfig() }
        endpointSyncs[SyncEndpoint.EXCHANGE_RATE] =
            EndpointSync(SyncEndpoint.EXCHANGE_RATE) { SyncTasks.syncExchangeRate() }
        endpointSyncs[SyncEndpoint.REACTIONS] =
            EndpointSync(SyncEndpoint.REACTIONS) { SyncTasks.syncReactions() }
        endpointSyncs[SyncEndpoint.USER_POPUPS] =
            EndpointSync(SyncEndpoint.USER_POPUPS) { SyncTasks.syncUserPopups() }
        endpointSyncs[SyncEndpoint.WATCH_FACES_PACKS] =
            EndpointSync(SyncEndpoint.WATCH_FACES_PACKS) { SyncTasks.syncWatchFacePacks() }
        endpointSyncs[SyncEndpoint.UPI_DONATIONS] =
            EndpointSync(SyncEndpoint.UPI_DONATIONS) { SyncTasks.syncUpiDonations() }
        // Seeds a status row for USER_CONFIG off the calling thread.
        CoroutineScope(Dispatchers.IO).launch {
            getSyncStore().insert(listOf(SyncInfo("USER_CONFIG")))
        }
        firstRunShown = PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.liveData as LiveData<Boolean>
        // The observer is registered from a Main-dispatched coroutine, so observation starts after
        // init returns rather than within it.
        val firstRunObserver = OneShotObserver()
        // LiveData observers have to be registered on the main thread
        CoroutineScope(Dispatchers.Main).launch {
            firstRunShown?.observeForever(firstRunObserver)
        }
    }

    val statusLines: List<String>
        get() {
            // Builds one text block per full-sync status row. Each block holds a check or an x by
            // lastSuccessful, the id, and relative success and failure times. It adds an
            // error-code line only when lastErrorTime is above 0, and ends with retry-after and
            // its step.
            return fullSyncKeys.sortedWith(ByFieldComparator()).map {
                "${if (it.lastSuccessful) "✓ " else "x "}${it.syncId}\nlast success:${
                    it.lastSuccessTime.toRelativeTimeText()
                }\nlast failure:${it.lastErrorTime.toRelativeTimeText()}${
                    if (it.lastErrorTime > 0) "\n code:${it.lastErrorCode} ${it.lastErrorMessage}" else ""
                }\nretry after:${it.retryAfter.toRelativeTimeText()} step:${it.retryAfterNextStep}\nserver retry after:${it.retryAfter.toRelativeTimeText()}\n"
            }
        }

    @JvmStatic
    val fullSyncKeys: List<SyncInfo>
        get() {
            // Blocks the calling thread with runBlocking until the DAO returns the rows for every
            // fullSync key.
            val keys = entries.filterValues { it.fullSync }.keys
            return runBlocking { getSyncStore().getAll(keys) }
        }

    /** The stored sync status rows of every registered entry, read once for the debug screen. */
    fun observeSyncState(): LiveData<List<SyncInfo>> = liveData(Dispatchers.IO) { emit(getSyncStore().getAll(entries.keys)) }

    @JvmStatic
    fun syncNow(endpoint: SyncEndpoint) {
        // Calls startSync(true) directly on the caller's thread, whereas requestSync passes false
        // from a coroutine; an unregistered name does nothing.
        entries[endpoint.name]?.syncable?.startSync(true)
    }

    fun requestSync(endpoint: SyncEndpoint) {
        GlobalScope.launch {
            entries[endpoint.name]?.syncable?.startSync(false)
        }
    }

    @JvmStatic
    fun syncEndpoints(vararg endpoint: SyncEndpoint) {
        // One coroutine starts the endpoints in argument order and skips any that are not in
        // entries.
        GlobalScope.launch {
            endpoint.forEach {
                entries[it.toString()]?.syncable?.startSync(false)
            }
        }
    }

    /** By their names: marks them as requiring a sync, which the SyncInfo table's collector runs within their period. */
    suspend fun syncEndpoints(names: List<String>) = insertStatuses(names)

    fun syncById(id: String) {
        GlobalScope.launch {
            entries[id]?.syncable?.startSync(false)
        }
    }

    /**
     * Optionally clears the stored etags. It then launches two independent coroutines, one marking
     * full-sync entries and one deleting all status rows, so their relative order is not fixed.
     */
    fun reset(clearEtag: Boolean) {
        if (clearEtag) {
            ServerClient.etagInterceptor.prefs.edit().clear().apply()
        }
        GlobalScope.launch { requireFullSync() }
        CoroutineScope(Dispatchers.IO).launch {
            getSyncStore().deleteAll()
        }
    }

    /** Resyncs every fullSync entry, e.g. once the server has given the device a new uid. */
    fun syncFullEndpoints() {
        // Each key gets its own coroutine through syncById.
        entries.filterValues { it.fullSync }.keys.forEach { syncById(it) }
    }

    /**
     * Stamps the current time as the requires-sync marker on every fullSync key.
     */
    suspend fun requireFullSync() {
        val keys = entries.filterValues { it.fullSync }.keys
        getSyncStore().setRequiresSync(System.currentTimeMillis(), keys)
    }

    fun getSyncStore() = syncStore.value as SyncInfoDaoImpl

    /**
     * Returns the stored row, or inserts and returns a fresh SyncInfo for an unknown id.
     */
    suspend fun getOrCreateStatus(id: String): SyncInfo = getSyncStore().run {
        get(id) ?: SyncInfo(id).also { insert(it) }
    }

    suspend fun touchTimestamp(id: String) =
        getSyncStore().touch(id, System.currentTimeMillis())

    suspend fun updateStatus(status: SyncInfoUpdate) = getSyncStore().update(status)

    suspend fun insertStatuses(status: List<String>) {
        getSyncStore().setRequiresSync(System.currentTimeMillis(), status)
    }

    suspend fun setLastSuccess(time: Long, id: String) = getSyncStore().success(time, id)

    fun scheduleSync() {
        // No periodic sync runs until the first-run experience is shown and a country is stored;
        // TextUtils.isEmpty treats null and empty alike.
        if (!PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.boolean) {
            return
        }

        if (TextUtils.isEmpty(PrefKey.USER_COUNTRY.string)) {
            return
        }
        lastScheduledTime = System.currentTimeMillis()

        val statuses = ArrayList<String>()
        // Keeps only periodicSync entries; among those registered here, that leaves out
        // STORE_PRODUCTS, AGREE_PP and REPORT_IMPRESSION.
        entries.filter { it.value.periodicSync }.forEach {
            statuses.add(it.key)
        }
        CoroutineScope(Dispatchers.IO).launch {
            insertStatuses(statuses)
        }
    }
}

/**
 * Formats a stored time through AppUtils.relativeTimeText for statusLines.
 */
private fun Long.toRelativeTimeText() = AppUtils.relativeTimeText(this)
