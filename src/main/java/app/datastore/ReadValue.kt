/*
 * Reads one key from the store's first snapshot and gives -1L when the value or the snapshot is
 * missing.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.firstOrNull

class ReadValue<T>(private val owner: PreferenceStore, private val key: Preferences.Key<T>) {
    suspend fun run(): Any? = owner.dataStore.data.firstOrNull()?.get(key) ?: -1L
}
