package app.compose

import android.content.BroadcastReceiver
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player

/**
 * What a DisposableEffect undoes when it leaves the composition; kind picks what was set up:
 * 0 a bank account launcher kept on the settings holder (nothing to undo here),
 * 1, 7, 8 a lifecycle observer added to the owner held by the state in second, 3 a network callback of the
 * connectivity manager in first, 6 a lifecycle observer added to the owner in first,
 * 4 a player listener, 5 a registered broadcast receiver, 10 a global layout listener of a view.
 */
class ListenerDisposer(private val kind: Int, private val first: Any?, private val second: Any?) :
    DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            1, 7, 8 -> ((second as State<*>).value as LifecycleOwner).lifecycle.removeObserver(first as LifecycleObserver)
            3 -> (first as ConnectivityManager).unregisterNetworkCallback(second as ConnectivityManager.NetworkCallback)
            4 -> (first as Player).removeListener(second as Player.Listener)
            6 -> (first as LifecycleOwner).lifecycle.removeObserver(second as LifecycleObserver)
            5 -> (first as Context).unregisterReceiver(second as BroadcastReceiver)
            10 -> (first as View).viewTreeObserver.removeOnGlobalLayoutListener(second as ViewTreeObserver.OnGlobalLayoutListener)
        }
    }
}
