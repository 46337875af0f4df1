/*
 * Bundles the drawing state for a cell's bottom shadow: a mutable offset, a shadow drawable loaded
 * on first access, two dip sizes and a Paint built once in init.
 */
package app.barcode.design2

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Shader
import android.util.TypedValue
import util.DimensionUtils
import compat.ColorCompat
import com.zenrolio.barcodeplus.R

internal class ShadowPaint(context: Context) {
    val offset: PointF = PointF()

    /**
     * Nothing is loaded until lazyShadow.value is first read.
     */
    val lazyShadow = lazy(initializer = DrawableLoader(context, R.drawable.il_shadow_bottom))

    val gradientHeight = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11.0f)
    val padding = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f)

    val shadowPaint: Paint

    init {
        shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.DKGRAY
            // The gradient runs from y 0 to twice gradientHeight in canvas coordinates. CLAMP
            // keeps the end colors beyond that span, and the shader replaces the DKGRAY color when
            // filling.
            shader = LinearGradient(
                0.0f,
                0.0f,
                0.0f,
                (gradientHeight * 2).toFloat(),
                intArrayOf(
                    ColorCompat.getColor(context, R.color.color_el_cell_shadow_line),
                    ColorCompat.getColor(context, R.color.color_el_cell_shadow)
                ),
                floatArrayOf(0.0f, 1.0f),
                Shader.TileMode.CLAMP
            )
            // The blur radius uses the system display metrics directly. The shadow falls 1 dip
            // left and 3 dip down in black at alpha 127, which is 255 times 0.5 truncated.
            setShadowLayer(
                /* radius = */TypedValue.applyDimension(
                    /* unit = */TypedValue.COMPLEX_UNIT_DIP,
                    /* value = */4.0f, /* metrics = */Resources.getSystem().displayMetrics
                ), /* dx = */DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -1f), /* dy = */DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f), /* shadowColor = */Color.argb((255 * 0.5f).toInt(), 0, 0, 0)
            )
        }
    }
}
