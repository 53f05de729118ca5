package app.datastore

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataMigration
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.runBlocking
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


}
