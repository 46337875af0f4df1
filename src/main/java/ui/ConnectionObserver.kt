package ui

import android.net.ConnectivityManager
import android.net.Network
import android.view.ContextThemeWrapper
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenrolio.barcodeplus.R

/**
 * While the screen lives, a lost network connection shows the no-connection dialog in [dialogTheme];
 * closing the dialog runs [onClose]. The dark theme, vibration and sound settings are those of the
 * screen, which the dialog's theme already carries.
 */
fun ComponentActivity.observe(dialogTheme: Int, darkTheme: Boolean, vibrationEnabled: Boolean?, soundEnabled: Boolean?, onClose: () -> Unit) {
    val connectivity = getSystemService(ConnectivityManager::class.java) ?: return
    val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onLost(network: Network) {
            runOnUiThread {
                if (isFinishing) return@runOnUiThread
                AlertDialog.Builder(ContextThemeWrapper(this@observe, dialogTheme))
                    .setMessage(R.string.paywall_no_connection)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener { onClose() }
                    .show()
            }
        }
    }
    connectivity.registerDefaultNetworkCallback(callback)
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = connectivity.unregisterNetworkCallback(callback)
    })
}
