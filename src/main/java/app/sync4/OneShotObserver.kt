/*
 * Observes SyncManager.firstRunShown and, on its first true value, detaches itself, clears that
 * reference and launches SyncInfoCollector.
 */
package app.sync4

import androidx.lifecycle.Observer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OneShotObserver : Observer<Boolean?> {

    override fun onChanged(value: Boolean?) {
        // False and null values are ignored, so the observer stays attached until true arrives.
        if (value == true) {
            SyncManager.firstRunShown?.removeObserver(this)
            SyncManager.firstRunShown = null
            GlobalScope.launch(block = SyncInfoCollector())
        }
    }
}
