package app.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.work.Constraints
import androidx.work.NetworkType
import kotlinx.coroutines.flow.first

private val Context.syncDataStore: DataStore<Preferences> by preferencesDataStore(name = "sync")

/**
 * The settings of the periodic syncs, kept in a DataStore: the sync interval (valueKey, set from the debug screen) and
 * the time of the last sync of each kind (0 when there was none).
 */
class PreferencesRepository(context: Context) {
    val preferenceDataStore: DataStore<Preferences> = context.applicationContext.syncDataStore

    suspend fun readPreferences(): Preferences = preferenceDataStore.data.first()

    suspend fun readKey(key: Preferences.Key<Long>): Long = readPreferences()[key] ?: 0L

    suspend fun read(key: Preferences.Key<Long>): Long = readKey(key)

    suspend fun readLong(key: Preferences.Key<Long>): Long = readKey(key)

    suspend fun getLastSync(key: Preferences.Key<Long>): Long = readKey(key)

    /** Stores now as the last sync time of this kind. */
    @Suppress("UNCHECKED_CAST")
    suspend fun saveLastSync(key: Preferences.Key<Long>) {
        preferenceDataStore.edit(SetLongPreferenceAction(key, System.currentTimeMillis(), null) as suspend (MutablePreferences) -> Unit)
    }

    suspend fun updateLastSyncTime(key: Preferences.Key<Long>) = saveLastSync(key)

    suspend fun markSynced(key: Preferences.Key<Long>) = saveLastSync(key)

    suspend fun updateKey(key: Preferences.Key<Long>) = saveLastSync(key)

    suspend fun clear(key: Preferences.Key<Long>) {
        preferenceDataStore.edit { it.remove(key) }
    }

    /** Sets the sync interval, in milliseconds. */
    @Suppress("UNCHECKED_CAST")
    suspend fun saveDelay(millis: Long) {
        preferenceDataStore.edit(SaveConstraintsLongAction(millis, null) as suspend (MutablePreferences) -> Unit)
    }

    suspend fun readSyncPeriod(): Long = readPreferences()[valueKey] ?: DEFAULT_SYNC_INTERVAL

    suspend fun readIntervalMillis(): Long = readSyncPeriod()

    suspend fun getSyncInterval(): Long = readSyncPeriod()

    suspend fun getSyncIntervalMillis(): Long = readSyncPeriod()

    companion object {
        /** A day: the interval until the debug screen sets another. */
        const val DEFAULT_SYNC_INTERVAL = 86_400_000L

        /** Every periodic sync needs the network. */
        @JvmField
        val constraints: Constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        /** Guards the earnings and donations read together (EarningsLiveData). */
        @JvmField
        val LOCK = Any()

        @JvmField
        val valueKey = longPreferencesKey("sync_interval")
        val statsLastSyncKey = longPreferencesKey("stats_last_sync")
        val SYNC_KEY = statsLastSyncKey
        val key = statsLastSyncKey
        val leaderboardsLastSyncKey = longPreferencesKey("leaderboards_last_sync")
        val historyLastSyncKey = longPreferencesKey("history_last_sync")
        val lastSyncKey = historyLastSyncKey
        val lastSubscriptionsSyncKey = longPreferencesKey("subscriptions_last_sync")
        val SUBSCRIPTION_TAG = lastSubscriptionsSyncKey
        val lastPricesSyncKey = longPreferencesKey("prices_last_sync")

        /** The history version the server last gave (HistorySyncWorkManager). */
        val CURRENT_VERSION_KEY = intPreferencesKey("history_version")
    }
}
