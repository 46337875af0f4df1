/*
 * Draws a drawable resource tinted with the light accent, reporting light accent colors and a zero
 * size; bounds must be set before drawing.
 */
package app.drawing

import android.content.Context
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.zenrolio.barcodeplus.R

internal class TintedDrawableDrawer(context: Context, @DrawableRes drawableRes: Int) : ItemDrawer {
    /**
     * setTint is applied once here, so every draw uses the light accent tint.
     */
    private val drawable = checkNotNull(ContextCompat.getDrawable(context, drawableRes)).apply {
        setTint(ContextCompat.getColor(context, R.color.light_accent))
    }

    override val altColor = ContextCompat.getColor(context, R.color.menu_button_light_color)
    override val color = ContextCompat.getColor(context, R.color.accent_color_light)
    override val size = 0F

    override fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
        drawable.setBounds(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
    }

    override fun draw(canvas: Canvas) {
        drawable.draw(canvas)
    }
}
