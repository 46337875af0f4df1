package ui.result

import android.view.View
import android.app.AlertDialog
import androidx.core.os.bundleOf
import app.barcode.menu.Delete as DeleteOption
import app.barcode.menu.MenuOptionBarcode
import app.barcode.menu.MenuOptionBase
// STAGED(menu sheet, app.menu2): import app.menu2.MenuBottomSheetDialogFragment
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity

/**
 * Id 0 acts as back navigation; any other id opens the barcode menu.
 */
class ResultClickListener(
    private val activity: ResultActivity,
    private val actionId: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                val supportFragmentManager = activity.supportFragmentManager
                // STAGED: MenuBottomSheetDialogFragment.show(supportFragmentManager, options,
                // "REQUEST_KEY_BARCODE_MENU") once the menu sheet (app.menu2) builds; until then a plain
                // list dialog gives the chosen option back under the same request key.
                val options = listOf<MenuOptionBase>(MenuOptionBarcode, DeleteOption)
                AlertDialog.Builder(activity)
                    .setItems(options.map { activity.getString(it.title) }.toTypedArray()) { _, which ->
                        supportFragmentManager.setFragmentResult("REQUEST_KEY_BARCODE_MENU", bundleOf("KEY_MENU_OPTION" to options[which]))
                    }
                    .show()
            }
        }
    }
}
