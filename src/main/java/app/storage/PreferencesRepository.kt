package app.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.work.Constraints
import androidx.work.NetworkType
import kotlinx.coroutines.flow.first

// One DataStore per process: every PreferencesRepository of the same context shares this file.
private val Context.syncPreferences: DataStore<Preferences> by preferencesDataStore(name = "sync_preferences")

/**
 * Sync bookkeeping kept in a Preferences DataStore: the time of the last sync of each kind, keyed
 * by the keys below, and the sync interval that the debug settings change (saveDelay). Times are
 * System.currentTimeMillis() values; a key never written reads as 0.
 */
class PreferencesRepository(context: Context) {

    val preferenceDataStore: DataStore<Preferences> = context.applicationContext.syncPreferences

    suspend fun readPreferences(): Preferences = preferenceDataStore.data.first()

    suspend fun readKey(key: Preferences.Key<Long>): Long = readPreferences()[key] ?: 0L

    suspend fun readLong(key: Preferences.Key<Long>): Long = readKey(key)

    suspend fun read(key: Preferences.Key<Long>): Long = readKey(key)

    suspend fun getLastSync(key: Preferences.Key<Long>): Long = readKey(key)

    // Stores the current time under key.
    suspend fun markSynced(key: Preferences.Key<Long>) {
        val now = System.currentTimeMillis()
        preferenceDataStore.edit { it[key] = now }
    }

    suspend fun saveLastSync(key: Preferences.Key<Long>) = markSynced(key)

    suspend fun updateLastSyncTime(key: Preferences.Key<Long>) = markSynced(key)

    suspend fun updateKey(key: Preferences.Key<Long>) = markSynced(key)

    // Removes key, so that the next read gives 0.
    suspend fun clear(key: Preferences.Key<Long>) {
        preferenceDataStore.edit { it.remove(key) }
    }

    suspend fun saveDelay(value: Long) {
        preferenceDataStore.edit { it[valueKey] = value }
    }

    // The interval in milliseconds between periodic syncs: the saved delay, else one day.
    suspend fun readSyncPeriod(): Long = readPreferences()[valueKey] ?: DEFAULT_SYNC_INTERVAL

    suspend fun getSyncInterval(): Long = readSyncPeriod()

    suspend fun getSyncIntervalMillis(): Long = readSyncPeriod()

    suspend fun readIntervalMillis(): Long = readSyncPeriod()

    companion object {
        const val DEFAULT_SYNC_INTERVAL = 86_400_000L

        // Periodic sync work runs only with a network connection.
        @JvmField
        val constraints: Constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        @JvmField
        val valueKey = longPreferencesKey("sync_interval")

        @JvmField
        val SYNC_KEY = longPreferencesKey("sync")

        @JvmField
        val key = longPreferencesKey("stats_status")

        @JvmField
        val statsLastSyncKey = longPreferencesKey("stats_last_sync")

        @JvmField
        val leaderboardsLastSyncKey = longPreferencesKey("leaderboards_last_sync")

        @JvmField
        val historyLastSyncKey = longPreferencesKey("history_last_sync")

        @JvmField
        val lastSyncKey = longPreferencesKey("last_sync")

        @JvmField
        val lastSubscriptionsSyncKey = longPreferencesKey("subscriptions_last_sync")

        @JvmField
        val lastPricesSyncKey = longPreferencesKey("prices_last_sync")

        @JvmField
        val SUBSCRIPTION_TAG = longPreferencesKey("subscription")

        @JvmField
        val CURRENT_VERSION_KEY = longPreferencesKey("current_version")

        @JvmField
        val LOCK = Any()
    }
}
