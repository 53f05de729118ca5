package app.sync4

import androidx.lifecycle.Observer

/** Schedules the sync once the first-run experience has been shown (SyncManager.scheduleSync waits for it). */
class FirstRunObserver : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) SyncManager.scheduleSync()
    }
}
