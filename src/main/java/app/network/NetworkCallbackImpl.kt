package app.network

import android.net.ConnectivityManager
import android.net.Network
import app.purchases.sync.RevenueCatPurchaseClient

/**
 * Network callback of the purchases client. kind 1: when a network becomes available and the
 * client is not ready yet, the store load is started again.
 */
class NetworkCallbackImpl(private val host: RevenueCatPurchaseClient, private val kind: Int) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        if (kind == 1 && !host.isReady) {
            host.launchObserver()
        }
    }
}
