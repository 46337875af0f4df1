// Stand-in ad network behind the com.google.android.gms.ads stand-ins (AdMob cannot be had here).
// A request is answered on the main thread, as AdMob does: with a plain placeholder ad while the
// device has a connected network, and with a network error (no fill) while it has none. A test may
// instead set [fill] to answer every request one way.
package standin.ads

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

object StandInAdNetwork {
    /** null: fill while the network is connected; true/false: always fill / never fill. */
    @JvmStatic
    var fill: Boolean? = null

    /** Ad units asked for, in order. */
    @JvmStatic
    val requests = mutableListOf<String>()

    @Suppress("DEPRECATION")
    fun hasFill(context: Context): Boolean {
        fill?.let { return it }
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return connectivity?.activeNetworkInfo?.isConnected == true
    }

    /** Answers a request for [adUnitId] on the main thread: onLoaded with a fill, else onFailed. */
    fun request(context: Context, adUnitId: String, onLoaded: () -> Unit, onFailed: (LoadAdError) -> Unit) {
        requests.add(adUnitId)
        val filled = hasFill(context)
        Handler(Looper.getMainLooper()).post {
            if (filled) {
                onLoaded()
            } else {
                onFailed(LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "Network error (stand-in: no connection)", "com.google.android.gms.ads"))
            }
        }
    }
}
