/*
 * Asks the watch node for its app version and, when the answer is non-empty, publishes it to the
 * repository flow and preferences.
 */
package app.watchface

import app.di.PrefKey
import watch.PackStatus

internal class AppVersionSync(
    private val repository: WatchFaceRepository,
    private val status: PackStatus,
) {
    suspend fun run() {
        val id = status.node.id
        val v = repository.fetchAppVersion(id).getOrNull()
        if (!v.isNullOrEmpty()) {
            repository.versionFlow.value = v
            PrefKey.WATCH_APP_VERSION.setString(v)
        }
    }
}
