package app.db.update

// Mode 1 of UnlockFreebieSyncAction: an unlock screen waiting for its sync (SyncInfo) before it
// claims. No file builds this mode, and the unlock screen's view model has no onSyncSucceeded, so
// these lines stay out of the build (README); UnlockFreebieSyncAction keeps the update of mode 0.

import android.view.View
import android.widget.Toast
import androidx.lifecycle.LiveData
import com.samsung.sree.R
import com.samsung.sree.rewards.presentation.ui.UnlockFreebieActivity

class UnlockFreebieSyncActionUnbuilt {
    val mode: Int
    val time: Long
    val target: Any?
    val argument: Any?

    constructor(startTime: Long, activity: UnlockFreebieActivity, syncInfo: LiveData<*>) {
        mode = 1
        time = startTime
        target = activity
        argument = syncInfo
    }

    fun invoke(o: Any?): Any? {
        when (mode) {
            else -> {
                // A null means no row exists yet, so nothing happens.
                val info = o as SyncInfo?
                if (info != null) {
                    val activity = target as UnlockFreebieActivity
                    // Both checks use strict comparisons, so times equal to startTime are ignored.
                    // Success is checked first and wins when both times are later. Removing the
                    // observers stops a second onSyncSucceeded on later emissions.
                    if (info.lastSuccessTime > time) {
                        activity.viewModel.onSyncSucceeded()
                        (argument as LiveData<*>).removeObservers(activity)
                    } else if (info.lastErrorTime > time) {
                        activity.progressBar.visibility = View.GONE
                        Toast.makeText(activity, R.string.action_error, Toast.LENGTH_SHORT).show()
                        activity.finish()
                    }
                }
                return Unit
            }
        }
    }
}
