/*
 * Transition listener with two constructors. The first stores an activity and a bitmap, and i 0 or
 * 1 chooses which preview image gets the bitmap when the transition ends. The second fixes i to 2
 * and stores an r3.C_2 with a map of running transitions. At the end it removes the transition
 * from its scene root's list and detaches itself.
 */
package app.scanner

import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import com.zenrolio.barcodeplus.ui.screen.scanner.ScannerActivity

class ScannerTransitionCallback : TransitionListenerAdapter {

    /**
     * i selects the onTransitionEnd branch, while target and data hold different types depending
     * on the constructor and are cast only where they are used.
     */
    val i: Int
    val target: Any?
    val data: Any?

    constructor(
        activity: ScannerActivity?,
        bitmap: Bitmap?,
        i: Int
    ) : super() {
        this.i = i
        this.target = activity
        this.data = bitmap
    }

    constructor(
        multiListener: r3.C_2?,
        runningTransitions: ArrayMap<*, *>?
    ) : super() {
        // i is fixed to 2 so onTransitionEnd takes the else branch, which casts target as a map
        // and data as r3.C_2.
        this.i = 2
        this.data = multiListener
        this.target = runningTransitions
    }

    override fun onTransitionEnd(transition: Transition) {
        when (i) {
            0 -> {
                (target as ScannerActivity).binding.scannedPreview
                    .getScannedImagePreviewAnimating()
                    .setImageBitmap(data as Bitmap?)
            }
            1 -> {
                val activity = target as ScannerActivity
                val scannedImage = activity.binding.scannedImage
                // 4 is View.INVISIBLE, so the image is hidden but keeps its layout space.
                scannedImage.visibility = 4

                activity.binding.scannedPreview.getScannedImagePreviewStatic().setImageBitmap(data as Bitmap?)
            }
            else -> {
                val sceneRoot = (data as r3.C_2).e
                @Suppress("UNCHECKED_CAST")
                val runningTransitions = target as ArrayMap<ViewGroup, ArrayList<Transition>>
                // The !! throws if the map has no list for this scene root.
                runningTransitions[sceneRoot]!!.remove(transition)
                // Removing the listener keeps later end events of the same transition from
                // reaching this callback.
                transition.removeListener(this)
            }
        }
    }
}
