/*
 * A network callback for a CallbackWifiConnector: when a network becomes available, it calls the
 * connector's connected listener, unregisters itself from the ConnectivityManager and sets
 * callbackRegistered to false.
 */
package app.wifi

import android.net.ConnectivityManager
import android.net.Network
import android.os.Build

import androidx.annotation.RequiresApi

@Suppress("DEPRECATION")
@RequiresApi(Build.VERSION_CODES.M)
internal class WifiNetworkCallback(
    private val connector: CallbackWifiConnector,
    private val connectivityManager: ConnectivityManager
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        with(connector) {
            wifiConnectedListener()
            connectivityManager.unregisterNetworkCallback(this@WifiNetworkCallback)
            callbackRegistered = false
        }
    }
}
