/*
 * Supplies the two callbacks that PreferenceStore passes to its DataStore, selected by kind. Kind
 * 0 handles corruption, and any other kind builds the migrations.
 */
package app.datastore

import android.content.Context
import android.os.Process
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.emptyPreferences

class StoreCallbacks(
    private val owner: PreferenceStore,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            // corruptionHandler: log and replace the store with empty preferences
            val exception = value as CorruptionException
            // Logs the store name and process id with the exception.
            Log.w(
                PreferenceStore::class.simpleName,
                "CorruptionException in ${owner.storeName} DataStore running in process ${Process.myPid()}",
                exception
            )
            // ReplaceFileCorruptionHandler then writes these empty preferences in place of the
            // corrupt data.
            emptyPreferences()
        }
        else -> {
            // produceMigrations: migrate the SharedPreferences file of the same name
            val context = value as Context
            // Migrates from the SharedPreferences file that has the same name as the store.
            listOf(SharedPreferencesMigration(context, owner.storeName))
        }
    }
}
