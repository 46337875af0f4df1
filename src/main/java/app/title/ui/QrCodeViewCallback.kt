/*
 * Forwards SliderState callbacks to the decoration's preview view: mode 0 sets its drawable, and
 * any other mode sizes it.
 */
package app.title.ui

import android.graphics.drawable.Drawable
import android.view.View

internal class QrCodeViewCallback(val decoration: QrCodeItemDecoration, val mode: Int) :
    Function1<Any?, Unit> {
    override operator fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                decoration.qrCodeView.setImageDrawable(value as Drawable)
            }

            else -> {
                // The float is truncated, so 412.7 gives a 412 by 412 view. It is laid out at the
                // origin so the decoration's own translation positions it.
                val axis = (value as Float).toInt()
                val width = View.MeasureSpec.makeMeasureSpec(axis, 1073741824)
                val height = View.MeasureSpec.makeMeasureSpec(axis, 1073741824)
                val qrCode = decoration.qrCodeView
                qrCode.measure(width, height)
                qrCode.layout(0, 0, qrCode.measuredWidth, qrCode.measuredHeight)
            }
        }
    }
}
