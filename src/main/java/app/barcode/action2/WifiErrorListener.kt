package app.barcode.action2

import android.os.Handler
import android.os.Looper
import app.main.BaseApplication
import app.scanner3.ToastRunnable
import com.zenrolio.barcodeplus.R

/**
 * Callbacks that need nothing but the application; [kind] selects which. 0: joining a Wi-Fi
 * network failed (the connector can't pass its name or key to the system), which a toast says.
 */
class WifiErrorListener(val kind: Int) : () -> Unit {
    override fun invoke() {
        // Posted to the main looper, where toasts have to be shown.
        Handler(Looper.getMainLooper()).post(ToastRunnable(BaseApplication.getInstance(), R.string.wifi_connection_failed, 0))
    }
}
