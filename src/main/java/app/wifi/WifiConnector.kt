/*
 * Drives a Wi-Fi connection to a given SSID and WPA key through WifiManager. connect checks the
 * strings and stores the listeners. It then either turns Wi-Fi on and leaves the rest to a
 * WifiStateReceiver, or adds the network at once. On both paths a ConnectivityReceiver is
 * registered only after addNetworkConfig returns true. Subclasses override enableWifi,
 * supportsDirectConnect and addNetworkConfig to change how each step is done.
 */
package app.wifi

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager

internal open class WifiConnector {
    lateinit var wifiManager: WifiManager

    /**
     * True while a WifiStateReceiver registered by connect is still waiting, which tells the next
     * connect that it must unregister that receiver first.
     */
    var wifiEnabling = false

    /** The receiver that waits for Wi-Fi to come on, kept so that a later call can take its place. */
    private var wifiStateReceiver: WifiStateReceiver? = null

    lateinit var wifiConnectedListener: () -> Unit

    private var wifiErrorListener: (() -> Unit)? = null

    open fun connect(
        activity: Activity,
        ssid: String,
        key: String,
        wifiOnListener: () -> Unit,
        wifiConnectedListener: () -> Unit,
        wifiErrorListener: () -> Unit
    ) {
        // A key outside ASCII, such as one containing ü, calls the error listener and returns
        // before wifiManager or any listener is set.
        if (!Charsets.UTF_8.newEncoder().canEncode(ssid) ||
            !Charsets.US_ASCII.newEncoder().canEncode(key)
        ) {
            wifiErrorListener()
            return
        }
        wifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        this.wifiConnectedListener = wifiConnectedListener
        this.wifiErrorListener = wifiErrorListener
        if (!wifiManager.isWifiEnabled) {
            enableWifi()
            // A receiver of an earlier call whose Wi-Fi never came on gives way to this call's
            // ssid, key and listener. Receivers wait on the application, so no screen is kept.
            if (wifiEnabling) activity.applicationContext.unregisterReceiver(wifiStateReceiver)
            val filter = IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION)
            wifiStateReceiver = WifiStateReceiver(this, wifiOnListener, ssid, key)
            activity.applicationContext.registerReceiver(wifiStateReceiver, filter)
            wifiEnabling = true
        } else {
            if (addNetworkConfig(ssid, key)) registerConnectivityReceiver(activity)
        }
    }

    open fun enableWifi() {
        @Suppress("DEPRECATION")
        wifiManager.isWifiEnabled = true
    }

    open fun supportsDirectConnect(): Boolean {
        return true
    }

    fun registerConnectivityReceiver(context: Context) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        val connectivityReceiver = ConnectivityReceiver(connectivityManager, this, context)
        context.registerReceiver(connectivityReceiver, filter)
    }

    @Suppress("DEPRECATION")
    open fun addNetworkConfig(ssid: String, key: String): Boolean {

        val wifiConfig = WifiConfiguration().apply {
            // The quotes mark the SSID and key as text, so a network named Home is stored as
            // "Home", quotes included.
            SSID = "\"" + ssid + "\""
            preSharedKey = "\"" + key + "\""
        }

        val netId = wifiManager.addNetwork(wifiConfig)
        // addNetwork returns -1 on failure; the error listener then runs, and returning false
        // keeps the caller from waiting for connectivity.
        if (netId == -1) {
            wifiErrorListener?.invoke()
            return false
        }
        wifiManager.disconnect()
        wifiManager.enableNetwork(netId, true)
        wifiManager.reconnect()
        return true
    }
}
