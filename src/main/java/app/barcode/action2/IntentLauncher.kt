package app.barcode.action2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.zenrolio.barcodeplus.R

/**
 * Starts a result action's intent from the clicked view's screen; when no app can handle it, a
 * toast says so instead.
 */
object IntentLauncher {
    @JvmStatic
    fun startIntent(view: View, intent: Intent) {
        try {
            view.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(view.context, R.string.cannot_open_link, Toast.LENGTH_SHORT).show()
        }
    }
}
