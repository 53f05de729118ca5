/*
 * Left out of the build (README): mode 1 of app.db.update.UnlockFreebieSyncAction, which observed the sync info for
 * UnlockFreebieActivity after a start time. No file builds it, and the reward view model has no onSyncSucceeded.
 */
package app.db.update

import android.view.View
import android.widget.Toast
import androidx.lifecycle.LiveData
import com.samsung.sree.R
import com.samsung.sree.rewards.presentation.ui.UnlockFreebieActivity

/** The mode 1 constructor's fields: startTime, activity and syncInfo. */
fun unlockFreebieSyncUnbuilt(time: Long, target: Any?, argument: Any?, o: Any?): Any? {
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
