package app.barcode.screen

import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import drawer.DrawerItemClickListener

/**
 * The selection bar's menu button: offers select all, or deselect all once every code is
 * selected. The choice comes back to the main screen under REQUEST_KEY_TOOLBAR_MENU.
 */
class MenuClickAction(private val activity: MainScreenActivity) {

    suspend operator fun invoke() {
        val state = activity.viewModel.selectAllButtonState.value
        DrawerItemClickListener(2, state, activity).onClick(activity.binding.importButton)
    }
}
