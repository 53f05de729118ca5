package sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.samsung.sree.R

/**
 * Runs when the fetch of the enabled configs that follows an account sync from the settings ends (kind 1, the one
 * kind its caller makes): the user is told on the main thread whether the account is now synced.
 */
class AccountSyncCompletionHandler(private val context: Context, private val kind: Int) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        val message = if (cause == null) R.string.account_synced else R.string.account_syncing_fail
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, context.getString(message), Toast.LENGTH_SHORT).show()
        }
    }
}
