/*
 * A square save button that draws an icon centred inside its padding, over a rounded translucent
 * background with an orange ripple. onMeasure asks for a fixed 34dp, onSizeChanged stores the
 * centred icon position, and onDraw translates the canvas to that position before drawing the
 * icon.
 */
package com.zenrolio.barcodeplus.ui.view.custom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.withTranslation

import com.zenrolio.barcodeplus.R

import dimensions.dimensionPixelSize
import dimensions.dimensionPixels

class ToolbarSaveButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {


    /**
     * The bounds fix the drawn size at 18×24dp from the origin; the position comes from the
     * translation in onDraw.
     */
    private val iconDrawable = checkNotNull(ContextCompat.getDrawable(context, R.drawable.ic_barcode_palette_save))
        .apply {
            val w = dimensionPixelSize(18f, TypedValue.COMPLEX_UNIT_DIP)
            val h = dimensionPixelSize(24f, TypedValue.COMPLEX_UNIT_DIP)
            setBounds(0, 0, w, h)
        }


    private val cornerRadius = dimensionPixels(8f, TypedValue.COMPLEX_UNIT_DIP)


    private val bounds = RectF()


    init {
        // Rounded background with a ripple effect.
        val rippleColor = ContextCompat.getColor(context, R.color.orange_500)
        // Eight radii give an x and y radius for each of the four corners, all equal; no inner
        // shape is cut out.
        val shape = RoundRectShape(FloatArray(8) { cornerRadius }, null, null)
        // The tinted shape is the visible background; the second, untinted shape is the mask that
        // limits the ripple to the rounded outline.
        background = RippleDrawable(
            ColorStateList.valueOf(rippleColor),
            ShapeDrawable(shape).apply {
                setTint(ContextCompat.getColor(context, R.color.black_20_percent))
            },
            // Mask, for touch feedback.
            ShapeDrawable(shape)
        )
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // resolveSize keeps 34dp unless the parent imposes an exact size or an upper limit smaller
        // than it.
        val size = dimensionPixelSize(34f, TypedValue.COMPLEX_UNIT_DIP)
        setMeasuredDimension(
            resolveSize(size, widthMeasureSpec),
            resolveSize(size, heightMeasureSpec)
        )
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Centers within the area inside the padding. For example, w 100, no horizontal padding
        // and an icon 48 wide give 26.
        val l = paddingLeft.toFloat() + (w - paddingLeft - paddingRight - iconDrawable.intrinsicWidth) * 0.5f
        // Centring uses the drawable's intrinsic size, not the 18×24dp bounds that onDraw draws.
        val t = paddingTop.toFloat() + (h - paddingTop - paddingBottom - iconDrawable.intrinsicHeight) * 0.5f
        bounds.set(
            l,
            t,
            l + iconDrawable.intrinsicWidth,
            t + iconDrawable.intrinsicHeight
        )
    }


    override fun onDraw(canvas: Canvas) {
        canvas.withTranslation(bounds.left, bounds.top) {
            iconDrawable.draw(this)
        }
    }
}
