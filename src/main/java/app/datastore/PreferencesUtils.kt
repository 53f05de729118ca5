/*
 * Reads a preference and returns the given Serializable default when the key is absent.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import java.io.Serializable

fun <T : Any> MutablePreferences.getOrDefault(key: Preferences.Key<T>, default: Serializable): Any =
    this.get(key) ?: default
