/*
 * Handles a click on a scanned Wi-Fi barcode by trying to join the network, or by copying the key
 * and opening Wi-Fi settings. onClick picks the path from the Android version and falls back to
 * copying when connecting throws SecurityException. connectWifi passes the SSID and password to
 * WifiModule's connector with callbacks. copyKeyAndOpenSettings puts the password on the
 * clipboard, shows a toast and starts the settings screen through IntentLauncher.
 */
package app.barcode.action2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import app.barcode.menu.DispatchingFunction
import app.dispatch2.DependencyFactory
import app.scanner3.ToastRunnable
import com.zenrolio.barcodeplus.R
import app.logging.Logging
import app.main.AdsState
import app.main.BaseApplication
import app.scanner3.activity
import app.wifi.WifiModule
import barcode.WifiBarcode

class WifiClickListener(val wifiBarcode: WifiBarcode) : View.OnClickListener {
    override fun onClick(view: View) {
        // On Android 10 the key is copied and the Wi-Fi settings are opened instead of connecting
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.Q) {
            try {
                connectWifi(view)
            }
            catch (e: SecurityException) {
                copyKeyAndOpenSettings(view)
            }
        }
        else {
            copyKeyAndOpenSettings(view)
        }
    }

    /**
     * Copies the password to the clipboard, shows a toast and opens system Wi-Fi settings so the
     * user can join by hand.
     */
    fun copyKeyAndOpenSettings(view: View) {
        val context = view.context
        val password = wifiBarcode.password

        // A clipboard failure is only logged, so the toast and settings screen still follow even
        // if nothing was copied.
        try {
            val cm = ContextCompat.getSystemService(context, ClipboardManager::class.java)
                ?: throw IllegalStateException("The service ClipboardManager could not be retrieved.")
            cm.setPrimaryClip(ClipData.newPlainText("Code", password))
        }
        catch (e: Exception) {
            Logging.logError("BC-605", e)
        }

        val application = BaseApplication.getInstance()
        // Posting to the main looper lets the toast show even when this runs off the UI thread.
        Handler(Looper.getMainLooper()).post(ToastRunnable(application, R.string.wifi_key_copied, 0))
        val intent = Intent()
        intent.action = Settings.ACTION_WIFI_SETTINGS
        AdsState.current()
        intent.putExtra("allow_start_activity", true)
        IntentLauncher.startIntent(view, intent)
    }

    /**
     * Hands the SSID and password to the shared connector. Only a SecurityException thrown by
     * connect itself reaches onClick's fallback; later failures go to the failure handler.
     */
    fun connectWifi(view: View) {
        val wifiConnector = WifiModule.wifiConnector
        val context = view.context
        val activity = context.activity
        val ssid = wifiBarcode.ssid
        // Built with this listener and the view, so the connected callback can act on both.
        val wifiConnectedListener = DispatchingFunction(11, view, this)
        val defaultFailureHandler = WifiErrorListener(0)
        val wifiOnListener = DependencyFactory(29)

        // The activity comes from the view's context, and the two lambdas defer calling the
        // listeners until the connector invokes them.
        wifiConnector.value.connect(activity, ssid, wifiBarcode.password, { wifiOnListener() }, { wifiConnectedListener() }, defaultFailureHandler)
    }
}
