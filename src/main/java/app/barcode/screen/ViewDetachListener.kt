/*
 * When the watched view leaves its window, releases the ViewModel's refresh channel and list ad
 * placement; attaching does nothing.
 */
package app.barcode.screen

import android.view.View
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity

internal class ViewDetachListener(
    private val activity: MainScreenActivity,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {

    }

    override fun onViewDetachedFromWindow(v: View) {
        activity.viewModel.release()
    }
}
