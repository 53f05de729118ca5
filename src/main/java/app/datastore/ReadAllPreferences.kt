/*
 * Takes one snapshot of the owner's preferences as a map. No snapshot yields an empty map.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.firstOrNull

class ReadAllPreferences(private val owner: PreferenceStore) {
    suspend fun run(): Map<Preferences.Key<*>, Any> =
        owner.dataStore.data.firstOrNull()?.asMap() ?: emptyMap()
}
