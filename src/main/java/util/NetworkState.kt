package util

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import q5.AppContextHolder

/** Whether the watch has a network with internet access now (its own or through the phone). */
object NetworkState {
    fun isConnected(): Boolean {
        val manager = AppContextHolder.INSTANCE.context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
