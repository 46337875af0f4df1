/*
 * Previews a barcode color style as a rounded rectangle with a 1 dp border, filled with a solid
 * color, a linear or radial gradient, or nothing. setColorStyle always stores the style, but it
 * turns the style into fillPaint's color or shader only once the bounds are known. onSizeChanged
 * computes the padded bounds and then re-applies the stored style, so a style set before layout is
 * painted after the first size change. onDraw fills and outlines the same rectangle.
 */
package com.zenrolio.barcodeplus.ui.screen.design.item

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import barcode.style.ColorStyle
import barcode.style.LinearGradientStyle
import barcode.style.NoColorSpec
import barcode.style.RadialGradientStyle
import barcode.style.SolidStyle
import com.zenrolio.barcodeplus.R
import compat.ColorCompat
import gradient.LinearMatrix
import utils.dpToPx

class ColorStylePreview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle) {

    private var colorStyle: ColorStyle = NoColorSpec
    private val borderWidth = 1f.dpToPx()
    private val bounds = RectF()
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ColorCompat.getColor(context, R.color.button_color)
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
    }
    /**
     * This comes from the cornerRadius XML attribute and is 0 when the attribute is not set.
     */
    private val cornerRadius: Float

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ColorStylePreview, 0, 0)
        cornerRadius = a.getDimensionPixelSize(R.styleable.ColorStylePreview_cornerRadius, 0).toFloat()
        a.recycle()
    }

    private fun setLinearGradient(linear: LinearGradientStyle) {
        val degrees = linear.angle
        val matrix = LinearMatrix.fromAngle(degrees)
        // LinearMatrix computes the endpoints from the angle and measuredWidth/measuredHeight, so
        // the gradient spans the whole view including padding, not just bounds.
        val (startX, startY) = matrix.start(measuredWidth.toFloat(), measuredHeight.toFloat())
        val (endX, endY) = matrix.end(measuredWidth.toFloat(), measuredHeight.toFloat())
        // With CLAMP, areas beyond the endpoints take the start or end color instead of repeating
        // the gradient.
        fillPaint.shader = LinearGradient(
            startX,
            startY,
            endX,
            endY,
            linear.startColor,
            linear.endColor,
            Shader.TileMode.CLAMP
        )
    }

    private fun setRadialGradient(radial: RadialGradientStyle) {
        // The gradient is centered on the view, with its radius at half the inset bounds width.
        // For example, a 100 px view with no padding and a 1 px border has bounds 99 px wide and a
        // radius of 49.5 px, and CLAMP paints the corners outside that radius in edgeColor.
        fillPaint.shader = RadialGradient(
            width * 0.5f,
            height * 0.5f,
            bounds.width() * 0.5f,
            radial.centerColor,
            radial.edgeColor,
            Shader.TileMode.CLAMP
        )
    }

    private fun setSolidColor(solid: SolidStyle) {
        fillPaint.color = solid.color
        // The shader must be cleared because a paint with a shader ignores its color, so a
        // previous gradient would otherwise keep showing.
        fillPaint.shader = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint)
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, strokePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val l = paddingLeft
        val t = paddingTop
        val r = w - paddingRight
        val b = h - paddingBottom
        bounds.set(l.toFloat(), t.toFloat(), r.toFloat(), b.toFloat())
        val halfStroke = borderWidth * 0.5f
        // Insetting by half the stroke puts the border's outer edge on the padded edge. For
        // example, a 3 px border is inset by 1.5 px on each side.
        bounds.inset(halfStroke, halfStroke)
        // Gradients depend on the view size, so the stored style is rebuilt whenever the size
        // changes.
        setColorStyle(colorStyle)
    }

    fun setColorStyle(style: ColorStyle) {
        // Remembered so that size changes re-apply the current style
        colorStyle = style
        // Before the first layout, or when padding leaves no area, the bounds are empty. The style
        // is then only stored, and onSizeChanged applies it later.
        if (bounds.isEmpty) {
            return
        }
        when (style) {
            is SolidStyle -> setSolidColor(style)
            is LinearGradientStyle -> setLinearGradient(style)
            is RadialGradientStyle -> setRadialGradient(style)
            NoColorSpec -> {
                // The fill becomes transparent, so only the border is drawn.
                fillPaint.color = Color.TRANSPARENT
                fillPaint.shader = null
            }
        }
        invalidate()
    }
}
