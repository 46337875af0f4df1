package app.barcode.screen

import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity

/**
 * Back on the main screen first closes the open drawer, then leaves selection mode, then search
 * mode. Only with none of them does the press go on to the dispatcher, which finishes the screen.
 */
class MainScreenBackCallback(private val activity: MainScreenActivity) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        val drawer = activity.binding.crossPromotionDrawer
        val viewModel = activity.viewModel
        when {
            drawer.isDrawerOpen(GravityCompat.START) -> drawer.closeDrawer(GravityCompat.START)
            viewModel.selectionMode.value -> viewModel.setSelectionMode(false)
            viewModel.isSearchMode.value -> viewModel.setSearchMode(false)
            else -> {
                isEnabled = false
                activity.onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }
}
