/*
 * Observable float that runs after each assignment. It scales the preview's ring radius and ring
 * stroke width by the new value, then requests a redraw.
 */
package app.ui.mode

import com.zenrolio.barcodeplus.ui.screen.design.dialog.GradientTypePositionPreview
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class StrokeWidthObservableProperty(
    initialValue: Float,
    private val preview: GradientTypePositionPreview,
) : ObservableProperty<Float>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Float,
        newValue: Float,
    ) {
        val newResolved = newValue.toFloat()
        // Example: a value of 0.5 with midRadius 40 gives strokeRadius 20.
        preview.strokeRadius = (newResolved * preview.midRadius)
        preview.ringPaint.strokeWidth = (newResolved * preview.strokeWidth)
        // The new radius and paint width appear only after the view redraws.
        preview.invalidate()
    }
}
