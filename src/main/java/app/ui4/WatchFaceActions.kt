/*
 * Bundles several fragment actions into one no-argument function object chosen by kind, so Compose
 * code can remember it and pass it as a click handler. Kind 0 opens the tutorial activity, and
 * kind 1 asks the connected watch to open a store page, then runs kind 2 on success to show a
 * toast. Kind 3 and any other number open the in-app store. Kinds 0 and 1 do nothing when the
 * fragment has no context, while the else branch uses requireContext and throws instead.
 */
package app.ui4

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.wear.remote.interactions.RemoteActivityHelper
import com.google.common.util.concurrent.FutureCallback
import app.core4.AppContainer
import com.google.common.util.concurrent.Futures
import com.safedk.android.utils.Logger
import com.samsung.sree.R
import com.samsung.sree.ui.MainActivity
import com.samsung.sree.ui.WatchTutorialActivity
import java.util.concurrent.Executor

class WatchFaceActions(private val fragment: WatchFaceManagerFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val intent = Intent(fragment.context, WatchTutorialActivity::class.java)
                // No activity starts when the fragment has no context.
                fragment.context?.let { safedkStartActivity(it, intent) }
            }

            1 -> {
                // Returns early when the fragment has no context, so no remote request is made.
                val context = fragment.context ?: return
                val onStarted = WatchFaceActions(fragment, 2)
                // Opens the store page on the connected watch.
                val uri = Uri.parse("market://details?id=com.samsung.sree")
                val helper = RemoteActivityHelper(context)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // The request returns a future, and the callback below runs on the app container's
                // executor once it completes.
                val future = helper.startRemoteActivity(intent)
                val callback = object : FutureCallback<Void?> {
                    // On success a new instance of kind 2 shows the opening toast, while a failure
                    // is swallowed with no message to the user.
                    override fun onSuccess(result: Void?) = onStarted()
                    override fun onFailure(t: Throwable) {}
                }
                val executor = AppContainer.getInstance().executor as Executor
                Futures.addCallback(future, callback, executor)
            }

            2 -> {
                Toast.makeText(
                    fragment.activity, R.string.opening_gp_on_watch, Toast.LENGTH_SHORT
                ).show()
            }

            else -> {
                // requireContext throws IllegalStateException when the fragment is not attached,
                // unlike the other branches.
                MainActivity.launchStore(fragment.requireContext(), "watchfaces", "my")
            }
        }
    }

    companion object {
        // Logs the call before starting the activity; a null intent is ignored.
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
