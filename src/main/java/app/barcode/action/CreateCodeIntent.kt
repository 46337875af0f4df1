/*
 * Builds an Intent that opens CreateCodeActivity and carries the given Barcode under the
 * EDIT_FRAGMENT_KEY extra.
 */
package app.barcode.action

import android.content.Context
import android.content.Intent
import barcode.Barcode
import com.zenrolio.barcodeplus.ui.screen.velvovio.create.CreateCodeActivity

object CreateCodeIntent {

    @JvmStatic
    fun createIntent(context: Context, barcode: Barcode): Intent {
        return Intent(context, CreateCodeActivity::class.java).apply {
            putExtra("EDIT_FRAGMENT_KEY", barcode)
        }
    }
}
