/*
 * On network availability, posts an AdStartRunnable for networkListener to the main thread, since
 * ConnectivityManager delivers this callback on another thread.
 */
package app.ads2

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper

class NetworkAvailabilityCallback(private val networkListener: NetworkChangeListener) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        Handler(Looper.getMainLooper()).post(AdStartRunnable(networkListener, 1))
    }
}
