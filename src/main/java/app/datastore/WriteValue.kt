/*
 * Writes one Long preference in a single edit, and a null value removes the key. It calls edit
 * directly, without setting the editing flag.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class WriteValue(
    private val owner: PreferenceStore,
    private val key: Preferences.Key<Long>,
    private val value: Long?,
) {
    suspend fun run() = owner.dataStore.edit { prefs ->
        if (value == null) prefs.remove(key) else prefs[key] = value
    }
}
