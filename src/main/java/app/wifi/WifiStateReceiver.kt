/*
 * Waits for Wi-Fi to reach the enabled state and then finishes the connector's connect flow.
 * Broadcasts with any other state, or with no state, are ignored.
 */
package app.wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager

internal class WifiStateReceiver(
    private val connector: WifiConnector,
    private val wifiOnListener: () -> Unit,
    private val ssid: String,
    private val key: String
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)
        if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
            with(connector) {
                if (supportsDirectConnect()) {
                    wifiOnListener()
                }
                val added = addNetworkConfig(ssid, key)
                context.unregisterReceiver(this@WifiStateReceiver)
                if (added) registerConnectivityReceiver(context)
                // Cleared after unregistering, so the next connect does not unregister this
                // receiver a second time, which would throw.
                wifiEnabling = false
            }
        }
    }
}
