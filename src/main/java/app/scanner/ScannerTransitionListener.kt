/*
 * Transition listener whose i picks its role. With 0, when the transition ends it raises the
 * static preview to 2 dp elevation and notifies the preview. With 1, the activity's scanning flag
 * is true while the transition runs. Any other value only clears the flag at the end.
 */
package app.scanner

import android.content.res.Resources
import android.util.TypedValue
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import com.zenrolio.barcodeplus.ui.screen.scanner.ScannerActivity

class ScannerTransitionListener(
    val activity: ScannerActivity,
    val i: Int
) : TransitionListenerAdapter() {

    override fun onTransitionEnd(transition: Transition) {
        when (i) {
            0 -> {
                activity.binding.scannedPreview
                    .getScannedImagePreviewStatic()
                    .setElevation(
                        TypedValue.applyDimension(
                            1,
                            2f,
                            Resources.getSystem().displayMetrics
                        )
                    )
                activity.binding.scannedPreview.onPreviewTransitionEnd()
            }
            else -> {
                // This clears the flag set in onTransitionStart for i 1, and it also runs at the
                // end for every other non-zero i.
                activity.scanning = false
            }
        }
    }

    override fun onTransitionStart(transition: Transition) {
        when (i) {
            1 -> {
                activity.scanning = true
            }
            else -> {}
        }
    }
}
