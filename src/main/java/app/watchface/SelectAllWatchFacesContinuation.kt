/*
 * Selects or clears all visible watch faces on the watch, then logs the checked state as an
 * analytics event. updateSelection toggles each id it receives and never removes the last one, so
 * which list is passed depends on the current selection.
 */
package app.watchface

import analytics.AnalyticsManager
import android.os.Bundle
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import kotlinx.coroutines.CoroutineScope

internal class SelectAllWatchFacesContinuation(
    private val watchFaceViewModel: WatchFaceViewModel,
    private val checked: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val watchFaces = watchFaceViewModel.watchHelper.packs.value
        if (watchFaces == null) {
            // With no known selection, every visible id is added.
            watchFaceViewModel.updateSelection(watchFaceViewModel.loadVisibleWatchFaces().map { it.id })
        } else {
            if (!checked) {
                // Toggling the current selection off leaves only the last face, so ["a","b","c"]
                // becomes ["c"].
                watchFaceViewModel.updateSelection(watchFaces)
            } else {
                // toggle only the visible watch faces that are not selected yet
                watchFaceViewModel.updateSelection(watchFaceViewModel.loadVisibleWatchFaces().filter { it.id !in watchFaces }.map { it.id })
            }
        }

        val b = Bundle()
        b.putBoolean(EventParam.SELECTED.name, checked)
        AnalyticsManager.logEvent(Event.ALL_WATCHFACE_SELECTION_CHANGED, b)
    }
}
