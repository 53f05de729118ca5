/*
 * Runs one DataStore edit for a PreferenceStore while setting the owner's thread-local editing
 * flag. A nested edit on the same thread then throws instead of waiting on the outer one.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

class GuardedEdit(
    private val owner: PreferenceStore,
    private val transform: (MutablePreferences) -> Unit,
) {
    /**
     * Only true counts as editing. A null value means no edit runs on this thread.
     */
    suspend fun run() = if (owner.editing.get() == true) {
        throw IllegalStateException(
            """
             Don't call JavaDataStorage.edit() from within an existing edit() callback.
             This causes deadlocks, and is generally indicative of a code smell.
             Instead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. 
        """.trimIndent()
        )
    } else {
        owner.editing.set(true)
        try {
            owner.dataStore.edit { transform(it) }
        } finally {
            // Cleared in finally, so a failed edit does not leave the flag set.
            owner.editing.set(false)
        }
    }
}
