package app.datastore

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataMigration
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.runBlocking
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Wraps one Preferences DataStore named storeName, into which the SharedPreferences file of the
 * same name is migrated.
 */
class PreferenceStore(
    private val appContext: Context,
    internal val storeName: String
) {

    // Set while an edit() runs on this thread, so that a nested edit() throws instead of deadlocking
    internal val editing: ThreadLocal<Any?> = ThreadLocal()

    /**
     * The casts are needed because StoreCallbacks is typed (Any?) -> Any?; kind 0 must go to the
     * corruption handler and kind 1 to produceMigrations.
     */
    @Suppress("UNCHECKED_CAST")
    private val dataStoreDelegate = preferencesDataStore(
        name = storeName,
        corruptionHandler = ReplaceFileCorruptionHandler(
            StoreCallbacks(this, 0) as (CorruptionException) -> Preferences
        ),
        produceMigrations = StoreCallbacks(this, 1) as (Context) -> List<DataMigration<Preferences>>
    )
    internal val dataStore = dataStoreDelegate.getValue(appContext, this::appContext)


    /**
     * Blocks the calling thread until the edit is written. Calling it from inside another edit
     * callback throws IllegalStateException.
     */
    fun edit(function: (MutablePreferences) -> Unit) {
        runBlocking(EmptyCoroutineContext) { GuardedEdit(this@PreferenceStore, function).run() }
    }

    /** The recorded URIs: string sets of URIs filed under a key name, their count and the last one recorded. */
    companion object {
        val countKey = longPreferencesKey("count")
        val lastUriKey = stringPreferencesKey("last_uri")

        /** The key of the time slot (one day) that [timeMillis] falls in. */
        fun sessionKey(timeMillis: Long): String = TimeUnit.MILLISECONDS.toDays(timeMillis).toString()

        fun findKeyForUri(preferences: MutablePreferences, uri: String): Preferences.Key<*>? =
            preferences.asMap().entries.firstOrNull { (it.value as? Set<*>)?.contains(uri) == true }?.key

        @Suppress("UNCHECKED_CAST")
        fun removeUri(preferences: MutablePreferences, uri: String) {
            val key = findKeyForUri(preferences, uri) as Preferences.Key<Set<String>>? ?: return
            preferences[key] = preferences[key].orEmpty() - uri
        }
    }


}
