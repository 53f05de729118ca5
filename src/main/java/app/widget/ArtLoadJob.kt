package app.widget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.art2.ArtModel

/**
 * Returns the current arts as they are when some of them are not among the loaded ones and no refresh is pending;
 * otherwise loads the arts on the IO dispatcher first.
 */
class ArtLoadJob(
    private val manager: WidgetArtManager,
) {
    suspend fun run(): List<ArtModel> {
        val arts = manager.arts
        val stale = arts.filter { !manager.loadedArts.contains(it) }
        // Loading is skipped only when the current list holds an art outside the loaded ones and
        // no refresh is pending.
        if (stale.isNotEmpty() && !manager.refreshing) {
            return arts
        }
        withContext(Dispatchers.IO, LoadWidgetsCoroutine(manager, null) as suspend CoroutineScope.() -> Unit)
        // Cleared after every load, whether or not it was set.
        manager.refreshing = false
        return manager.arts
    }
}
