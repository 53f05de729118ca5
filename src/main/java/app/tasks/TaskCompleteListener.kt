package app.tasks

import app.di.PrefKey
import app.sync4.SyncManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.samsung.sree.sync.SyncEndpoint

/**
 * Handles the result of a start-up task; kind 20, the only one, is the refreshed messaging token.
 */
class TaskCompleteListener(@JvmField val kind: Int) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        // A failed refresh keeps the stored token. A new token is stored, and sent with the user config once the
        // first-run experience has been shown, as a token handed to the messaging service is.
        if (kind != 20 || !task.isSuccessful) {
            return
        }
        val token = task.result ?: return
        if (token != PrefKey.FIREBASE_TOKEN.getString()) {
            PrefKey.FIREBASE_TOKEN.setString(token)
            if (PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.getBoolean()) {
                SyncManager.requestSync(SyncEndpoint.USER_CONFIG)
            }
        }
    }
}
