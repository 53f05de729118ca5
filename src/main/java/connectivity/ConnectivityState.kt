/*
 * Tracks whether the device has a network for a composable. A remembered state starts from
 * NetworkUtils, and a default-network callback keeps it current. The callback is registered while
 * the effect lives and unregistered on dispose or when the context changes.
 */
package connectivity

import android.net.ConnectivityManager
import android.net.Network
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.core4.NetworkUtils

/** Whether the device has a network, read again whenever the default network comes or goes. */
@Composable
fun observeConnectivityAsState(): Boolean {
    val context = LocalContext.current
    val connected = remember { mutableStateOf(NetworkUtils.isNetworkConnected(context)) }
    DisposableEffect(context) {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) { connected.value = true }
            // A lost network may leave another one up, so this asks NetworkUtils again instead of
            // writing false.
            override fun onLost(network: Network) { connected.value = NetworkUtils.isNetworkConnected(context) }
        }
        manager.registerDefaultNetworkCallback(callback)
        onDispose { manager.unregisterNetworkCallback(callback) }
    }
    return connected.value
}
