/*
 * Handles taps on the result screen's controls, with actionId choosing the behaviour. Action 0
 * goes back through the activity's back-press dispatcher, and any other value opens a bottom-sheet
 * menu offering the barcode option and the delete option.
 */
package ui.result

import android.view.View
import app.barcode.menu.Delete as DeleteOption
import app.barcode.menu.MenuOptionBarcode
import app.barcode.menu.MenuOptionBase
import app.menu2.MenuBottomSheetDialogFragment
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity

class ResultClickListener(
    private val activity: ResultActivity,
    private val actionId: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                // Going through the dispatcher lets any registered back callbacks run before the
                // screen closes.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                val supportFragmentManager = activity.supportFragmentManager
                // The menu's choice comes back as a fragment result under this request key;
                // ResultMenuListener reads options of these same two kinds from KEY_MENU_OPTION.
                MenuBottomSheetDialogFragment.show(
                    supportFragmentManager,
                    listOf<MenuOptionBase>(MenuOptionBarcode, DeleteOption),
                    "REQUEST_KEY_BARCODE_MENU",
                )
            }
        }
    }
}
