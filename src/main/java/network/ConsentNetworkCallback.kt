package network

import android.net.ConnectivityManager
import android.net.Network
import consent.ConsentManager

/**
 * Watches the network after a consent request failed to load (kind 1): once a network is
 * available the watch ends and the consent information is asked for again, its form kept for the
 * screen's next pause.
 */
class ConsentNetworkCallback(private val manager: ConsentManager, private val kind: Int) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        manager.handler.post {
            if (manager.networkCallbackRegistered) {
                manager.unregisterNetworkCallback()
                manager.requestConsentInfo(0L, false)
            }
        }
    }
}
