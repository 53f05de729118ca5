package app.payments.core

import java.util.UUID
import kotlinx.serialization.json.Json

class PersistSessionCoroutine(
    val session: AnalyticsRequest,
    val storage: AnalyticsRequestStorage
) {
    /** Stores the serialized request under a fresh random id and returns that id. */
    fun persist(): String {
        // A random UUID key keeps each stored request separate. apply() writes asynchronously, so
        // the id can be returned before the write is on disk.
        val id = UUID.randomUUID().toString()
        val data = Json.encodeToString(AnalyticsRequest.serializer(), session)
        storage.prefs.value.edit().putString(id, data).apply()
        return id
    }
}
