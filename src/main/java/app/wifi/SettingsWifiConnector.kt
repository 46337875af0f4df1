/*
 * Connects to Wi-Fi on Android 10 and later through system settings screens instead of WifiManager
 * calls. It keeps the activity given to connect, so the inherited flow can open an internet
 * connectivity panel when Wi-Fi is off. When Wi-Fi is on, the flow opens an add-networks screen
 * carrying one WPA2 suggestion. Because supportsDirectConnect returns false, the receivers never
 * call the on or connected listeners for this class.
 */
package app.wifi

import android.app.Activity
import android.content.Intent
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import androidx.annotation.RequiresApi

import app.main.AdsState

@Suppress("DEPRECATION")
@RequiresApi(Build.VERSION_CODES.Q)
internal class SettingsWifiConnector : WifiConnector() {
    lateinit var activity: Activity

    override fun connect(
        activity: Activity,
        ssid: String,
        key: String,
        wifiOnListener: () -> Unit,
        wifiConnectedListener: () -> Unit,
        wifiErrorListener: () -> Unit
    ) {
        // Set before super.connect because the inherited flow calls enableWifi or
        // addNetworkConfig, and both start activities from this field.
        this.activity = activity
        super.connect(activity, ssid, key, wifiOnListener, wifiConnectedListener, wifiErrorListener)
    }

    override fun enableWifi() {
        val panelIntent = Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY).apply {
            AdsState.instance
            putExtra("allow_start_activity", true)
        }
        activity.startActivity(panelIntent)
    }

    override fun supportsDirectConnect(): Boolean {
        return false
    }

    @RequiresApi(Build.VERSION_CODES.R)
    override fun addNetworkConfig(ssid: String, key: String): Boolean {

        val builder = WifiNetworkSuggestion.Builder().run {
            setSsid(ssid)
            setWpa2Passphrase(key)
        }
        val suggestion = builder.build()

        val bundle = Bundle().apply {
            val list = ArrayList<WifiNetworkSuggestion>()
            list.add(suggestion)
            putParcelableArrayList(Settings.EXTRA_WIFI_NETWORK_LIST, list)
        }
        val networkSettingsIntent = Intent(Settings.ACTION_WIFI_ADD_NETWORKS).apply {
            putExtras(bundle)
            AdsState.instance
            putExtra("allow_start_activity", true)
        }

        // Failures to open the settings screen are ignored.
        runCatching {
            activity.startActivityForResult(networkSettingsIntent, 0)
        }
        // Returns true even when starting the screen failed, so the caller still registers a
        // connectivity receiver.
        return true
    }
}
