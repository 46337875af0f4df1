/*
 * Wraps one drawable resource as an ItemDrawer: setBounds places it and draw paints it, so bounds
 * must be set before the first draw.
 */
package app.drawing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import util.DimensionUtils
import com.zenrolio.barcodeplus.R

internal class DrawableDrawer(context: Context, @DrawableRes drawableRes: Int) : ItemDrawer {
    /**
     * checkNotNull makes construction fail with IllegalStateException if the resource yields no
     * drawable.
     */
    private val drawable = checkNotNull(ContextCompat.getDrawable(context, drawableRes))

    override val altColor = Color.WHITE
    override val color = ContextCompat.getColor(context, R.color.accent_color)
    override val size = DimensionUtils.applyDimension(1, 12F)

    override fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
        // Float edges are truncated toward zero, so 3.9 becomes 3.
        drawable.setBounds(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
    }

    override fun draw(canvas: Canvas) {
        drawable.draw(canvas)
    }
}
