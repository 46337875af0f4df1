/*
 * Draws a square image tile whose drawable becomes the content of a rounded ripple background,
 * and, when locked is set, paints an indicator near its top-right corner. onSizeChanged places the
 * indicator using the ShadowPaint values and the new width, and onDraw paints a circle and a
 * drawable at that spot, so each draw relies on an earlier size change for its coordinates.
 */
package com.zenrolio.barcodeplus.ui.screen.templates

import util.DimensionUtils
import app.barcode.design2.ShadowPaint

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape

import compat.ColorCompat

class CodeTemplateView @kotlin.jvm.JvmOverloads constructor(
    context: android.content.Context, attrs: android.util.AttributeSet? = null, defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatImageView(
    context, attrs, defStyleAttr
) {
    private val indicator = ShadowPaint(context)
    private val cornerRadius = DimensionUtils.applyDimension(1, 10f)
    
    private val rippleColor = ColorCompat.getColor(this.context, com.zenrolio.barcodeplus.R.color.ripple_black)

    var locked = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The indicator is drawn after super.onDraw, so it lies over the image content.
        if (locked) {
            val x = indicator.offset.x
            val y = indicator.offset.y
            canvas.drawCircle(x, y, indicator.gradientHeight, indicator.shadowPaint)

            indicator.lazyShadow.value.draw(canvas)
        }
    }

    // Keeps the view square: the height follows the width spec.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val gradient = indicator.gradientHeight
        val padding = indicator.padding

        // For example, w = 100, gradientHeight = 12 and padding = 4 give a centre of (92, 8) and
        // drawable bounds of (80, -4, 104, 20).
        val x = w - gradient + padding
        val y = gradient - padding

        indicator.offset.set(x, y)

        indicator.lazyShadow.value.setBounds(
            (x - gradient).toInt(), (y - gradient).toInt(), (x + gradient).toInt(), (y + gradient).toInt()
        )
    }

    // The drawable is shown as the content of a rounded ripple background instead of the image.
    override fun setImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        // A null drawable leaves the current background as it is.
        if (drawable != null) {
            // All eight radii (an x and a y for each corner) share cornerRadius, and the shape
            // serves as the ripple's mask.
            val outerR = FloatArray(8) { cornerRadius }
            val roundRectShape = RoundRectShape(outerR, null, null)
            val shapeDrawable = ShapeDrawable(roundRectShape)

            background = RippleDrawable(ColorStateList.valueOf(rippleColor), drawable, shapeDrawable)
        }
    }
}
