/*
 * Tests two Wi-Fi joiners against Robolectric's Wi-Fi and connectivity shadows. WifiConnector is
 * judged by the networks it leaves in WifiManager's configured list and by which of its three
 * callbacks it calls (Wi-Fi switched on, connected, error), each recorded as a string in events. A
 * connection is simulated by setting an active Wi-Fi network on the connectivity shadow and
 * broadcasting CONNECTIVITY_ACTION. SettingsWifiConnector is judged only by the intents it starts.
 */
package app.wifi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** A Wi-Fi code joins its network: the network is added and enabled, Wi-Fi is switched on first when off. */
@RunWith(RobolectricTestRunner::class)
@Suppress("DEPRECATION")
class WifiJoinTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own activity, WifiManager
     * handle and empty events list.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val wifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    private val events = mutableListOf<String>()

    /**
     * The lambdas go in order: the first records "on", the second "connected", the third "error".
     */
    private fun join(ssid: String, key: String) = WifiConnector().connect(
        activity, ssid, key, { events += "on" }, { events += "connected" }, { events += "error" })

    @Test
    fun enabledWifiAddsTheNetworkAndReportsTheConnection() {
        wifiManager.isWifiEnabled = true
        join("Café Guest", "s3cret-pass")
        val added = wifiManager.configuredNetworks.single()
        // SSID and key are stored inside double quotes, the quoted form WifiConfiguration uses for
        // text values, with the é kept as it is.
        assertEquals("\"Café Guest\"", added.SSID)
        assertEquals("\"s3cret-pass\"", added.preSharedKey)
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // The broadcast reaches its receiver only once the looper idles, so events is checked
        // after this.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("connected"), events)
    }

    @Test
    fun disabledWifiIsSwitchedOnBeforeJoiningAndBadKeysFail() {
        wifiManager.isWifiEnabled = false
        join("Home", "pässword")
        // The key containing ä gives only the error callback; nothing else is recorded.
        assertEquals(listOf("error"), events)
        join("Home", "password")
        assertTrue(wifiManager.isWifiEnabled)
        // Wi-Fi has been switched on, but no network is configured, because no enabled-state
        // broadcast has been sent here.
        assertTrue(wifiManager.configuredNetworks.isEmpty())
    }

    @Test
    fun aLaterJoinWaitsForWifiInPlaceOfOneWhoseWifiNeverCameOn() {
        val connector = WifiConnector()
        wifiManager.isWifiEnabled = false
        connector.connect(activity, "Home", "password", {}, {}, {})
        // Switching Wi-Fi on is refused: it stays off and the enabled state never comes.
        wifiManager.isWifiEnabled = false
        // This second connect on the same connector comes while the first is still waiting for
        // Wi-Fi.
        connector.connect(activity, "Office", "password", {}, {}, {})
        activity.sendBroadcast(Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Only Office is configured: the later join took the place of the waiting Home join, so
        // the single enabled broadcast adds one network.
        assertEquals(listOf("\"Office\""), wifiManager.configuredNetworks.map { it.SSID })
    }
}

/** From Android 11 on, joining goes through the system screens: the network is offered as a suggestion to confirm. */
@RunWith(RobolectricTestRunner::class)
class SettingsWifiJoinTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val wifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    @Test
    fun networkIsOfferedToTheAddNetworksScreenAndWifiOffOpensThePanel() {
        wifiManager.isWifiEnabled = true
        SettingsWifiConnector().connect(activity, "Office", "letmein123", {}, {}, {})
        // The offer is started with startActivityForResult, so it is read from the for-result
        // queue.
        val offer = shadowOf(activity).nextStartedActivityForResult
        assertEquals(android.provider.Settings.ACTION_WIFI_ADD_NETWORKS, offer.intent.action)
        val suggestion = offer.intent.getParcelableArrayListExtra(android.provider.Settings.EXTRA_WIFI_NETWORK_LIST, android.net.wifi.WifiNetworkSuggestion::class.java)!!.single()
        assertEquals("Office", suggestion.ssid)
        assertTrue(offer.intent.getBooleanExtra("allow_start_activity", false))

        wifiManager.isWifiEnabled = false
        SettingsWifiConnector().connect(activity, "Office", "letmein123", {}, {}, {})
        // With Wi-Fi off, the activity started is the internet connectivity panel.
        assertEquals(android.provider.Settings.Panel.ACTION_INTERNET_CONNECTIVITY, shadowOf(activity).nextStartedActivity.action)
    }
}
