/*
 * Keeps one default-network callback registered while listeners are attached, and offers static
 * connectivity checks. getInstance hands out one shared instance, created under a lock.
 * addCallback registers the callback on the main thread's handler while flag is false, then
 * appends the listener to primary. When removeCallback empties the list while registered, it
 * re-posts the owner runnable on the background executor with a two-minute delay. A later
 * addCallback that finds flag false cancels that runnable before registering again.
 */
package app.core4

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

import com.google.android.gms.internal.ads.NetworkCallbacks

/**
 * The network state and the listeners that wait for a network, as their callers name them
 * (NetworkUtils); moved out of ResourceHolder.kt, whose other roles are library internals.
 */
class NetworkUtils {

    var owner: Any? = null
    var primary: Any? = null
    var secondary: Any? = null
    var flag: Boolean = false

    // Mode 0: network callback listeners
    constructor() {
        this.owner = com.paypal.pyplcheckout.ui.feature.home.customviews.alertview.TargetRunnables(this, 18)
        this.secondary = NetworkCallbacks(this, 7)
        this.flag = false
        this.primary = ArrayList<Listener>()
    }

    /**
     * The list allows duplicates: adding one listener twice keeps two entries, and each
     * removeCallback drops only one of them.
     */
    fun addCallback(callback: Listener) {
        if (!flag) {
            (AppContainer.getInstance().backgroundExecutor as com.google.android.gms.common.api.internal.LooperExecutor)
                .cancel(owner as com.paypal.pyplcheckout.ui.feature.home.customviews.alertview.TargetRunnables)

            AppUtils.activeContext.getSystemService(ConnectivityManager::class.java)!!
                .registerDefaultNetworkCallback(
                    secondary as NetworkCallbacks,
                    // the main thread's: the listeners (the Updates tab's header) update views
                    AppContainer.getInstance().handler.handler,
                )

            flag = true
        }
        (primary as ArrayList<Listener>).add(callback)
    }

    fun removeCallback(callback: Listener?) {
        val list = primary as ArrayList<Listener>
        list.remove(callback)
        // Cancelling before re-posting restarts the 120-second delay from the latest removal
        // instead of keeping an earlier one; flag is left true here.
        if (list.isEmpty() && flag) {
            val alertview = owner as com.paypal.pyplcheckout.ui.feature.home.customviews.alertview.TargetRunnables
            (AppContainer.getInstance().backgroundExecutor as com.google.android.gms.common.api.internal.LooperExecutor).cancel(alertview)
            (AppContainer.getInstance().backgroundExecutor as com.google.android.gms.common.api.internal.LooperExecutor).executeDelayed(120_000L, alertview)
        }
    }

    companion object {
        private var instance: NetworkUtils? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): NetworkUtils {
            if (instance == null) {
                instance = NetworkUtils()
            }
            return instance!!
        }

        @JvmStatic
        fun isNetworkConnected(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(
                    Context.CONNECTIVITY_SERVICE,
                ) as ConnectivityManager
            val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
            // False when there is no active network, or when one exists but is not connected yet,
            // for example while it is still connecting.
            return activeNetwork != null && activeNetwork.isConnected
        }

        /** The same for the app's context, for callers that hold none. */
        @JvmStatic
        fun isNetworkConnected(): Boolean = isNetworkConnected(AppUtils.activeContext)
    }
}
