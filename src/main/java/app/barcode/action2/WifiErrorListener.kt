package app.barcode.action2

import android.os.Handler
import android.os.Looper
import app.main.BaseApplication
import app.scanner3.ToastRunnable
import com.zenrolio.barcodeplus.R

/**
 * A callback that needs nothing but the application; [kind] 0, the only one the sources make, is
 * the Wi-Fi join's failure (the connector can't pass the network's name or key to the system),
 * which a toast says.
 */
class WifiErrorListener(val kind: Int) : () -> Unit {
    override fun invoke() {
        // Posted to the main looper, where toasts have to be shown.
        Handler(Looper.getMainLooper()).post(ToastRunnable(BaseApplication.getInstance(), R.string.wifi_connection_failed, 0))
    }
}
