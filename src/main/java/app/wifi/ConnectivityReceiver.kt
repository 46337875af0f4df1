/*
 * Waits for connectivity broadcasts and acts only once the active network is connected. It calls
 * the connector's connected listener when the connector supports direct connect, and then
 * unregisters itself.
 */
package app.wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

@Suppress("DEPRECATION")
internal class ConnectivityReceiver(
    private val connectivityManager: ConnectivityManager,
    private val connector: WifiConnector,
    private val context: Context
) : BroadcastReceiver() {
    override fun onReceive(receivedContext: Context, intent: Intent) {
        val activeNetwork = connectivityManager.activeNetworkInfo
        if (activeNetwork != null && activeNetwork.isConnected) {
            with(connector) {
                if (supportsDirectConnect()) {
                    wifiConnectedListener()
                }
                // Unregisters through the context it was constructed with, the one
                // registerConnectivityReceiver registered it on; broadcasts about a disconnected
                // network leave it registered and waiting.
                context.unregisterReceiver(this@ConnectivityReceiver)
            }
        }
    }
}
