/*
 * Draws a small round selection marker centered in the view: a filled black disc, a white ring of
 * radius strokeRadius, and a thin border circle on top. Selection changes do not redraw directly.
 * Instead, they drive a spring animation of animatedValue between 0 and 1, and the value is handed
 * to a property delegate that also receives this view. The view asks for a 24 dp square, and the
 * parent's measure specs can override that size.
 */
package com.zenrolio.barcodeplus.ui.screen.design.dialog

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.dynamicanimation.animation.springAnimationOf
import androidx.dynamicanimation.animation.withSpringForceProperties
import com.zenrolio.barcodeplus.R
import compat.ColorCompat
import app.ui.mode.StrokeWidthObservableProperty
import utils.dpToPx

class GradientTypePositionPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * The size is in pixels, and outerRadius is half of it, so the filled disc just touches the
     * edges of the 24 dp square.
     */
    private val size = 24.dpToPx()
    private val outerRadius = size * 0.5f
    private val ringRadius: Float
    private val backgroundColor: Int
    private val selectedColor: Int
    var strokeRadius = 0f
    val strokeWidth = 2.5f.dpToPx()
    val midRadius = (outerRadius + strokeWidth) * 0.5f

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.FILL
    }
    private val borderPaint: Paint

    val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = this@GradientTypePositionPreview.strokeWidth
    }

    var animatedValue by StrokeWidthObservableProperty(0f, this)
    private val springAnimation: SpringAnimation

    init {
        val borderColor = ColorCompat.getColor(context, R.color.button_color)
        // A stroke is centered on its path, so 1 dp is taken off before halving to keep the 1 dp
        // border inside the box. For example, a 24 dp size gives a radius of 11.5 dp, and the
        // stroke then spans 11 to 12 dp.
        ringRadius = (size - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics)) * 0.5f
        backgroundColor = Color.WHITE
        selectedColor = ColorCompat.getColor(context, 2131099731)
        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = borderColor
            style = Paint.Style.STROKE
            strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics)
        }

        // The getter and setter both go through animatedValue, so the spring starts from the
        // current value and writes each frame back through the delegate.
        springAnimation = springAnimationOf({ animatedValue = it }, { animatedValue })
            .withSpringForceProperties {
                dampingRatio = SpringForce.DAMPING_RATIO_NO_BOUNCY
                stiffness = SpringForce.STIFFNESS_MEDIUM
            }.apply {
                // A threshold of 0.01 suits a 0 to 1 range: the animation settles once further
                // steps would be smaller than one percent.
                minimumVisibleChange = 0.01f
            }
    }

    /**
     * The selected state maps to 1 and the unselected state maps to 0. animateToFinalPosition
     * retargets a spring that is already running, so quick toggles reverse smoothly instead of
     * jumping.
     */
    override fun dispatchSetSelected(selected: Boolean) {
        val target = if (selected) 1f else 0f
        springAnimation.animateToFinalPosition(target)
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width * 0.5f
        val cy = height * 0.5f
        // Drawing order sets the layering: the disc goes first, then the ring, and the border last
        // so it stays visible over the ring's edge.
        canvas.drawCircle(cx, cy, outerRadius, fillPaint)
        canvas.drawCircle(cx, cy, strokeRadius, ringPaint)
        canvas.drawCircle(cx, cy, ringRadius, borderPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With AT_MOST, resolveSize takes the smaller of 24 dp and the limit. With EXACTLY, it
        // takes the given size, so an exact 40 dp gives a 40 dp view with the circles still 24 dp
        // and centered.
        val measuredWidth = resolveSize(size.toInt(), widthMeasureSpec)
        val measuredHeight = resolveSize(size.toInt(), heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }
}
