package app.barcode.action

import android.content.Context
import android.content.Intent
import barcode.Barcode
// STAGED(create): import com.zenrolio.barcodeplus.ui.screen.velvovio.create.CreateCodeActivity

object CreateCodeIntent {

    @JvmStatic
    fun createIntent(context: Context, barcode: Barcode): Intent {
        // STAGED(create: CreateCodeActivity): Intent(context, CreateCodeActivity::class.java); until it builds, the
        // same screen named by its class name.
        return Intent().setClassName(context, "com.zenrolio.barcodeplus.ui.screen.velvovio.create.CreateCodeActivity").apply {
            // The receiving activity must read the barcode under this exact key.
            putExtra("EDIT_FRAGMENT_KEY", barcode)
        }
    }
}
