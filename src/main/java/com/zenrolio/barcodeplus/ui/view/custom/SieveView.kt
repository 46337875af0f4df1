/*
 * Fills itself with a background colour, then erases a rounded hole over a sibling view named by
 * the targetId attribute, with a ring band around it. The view draws into a hardware layer, so the
 * CLEAR paint removes this view's pixels and lets what lies beneath show through the hole. After
 * attachment, a posted task copies the target's bounds, relative to this view, into frameRect and
 * an enlarged ringRect, then repaints.
 */
package com.zenrolio.barcodeplus.ui.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.core.content.withStyledAttributes

import com.zenrolio.barcodeplus.R

class SieveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {


    private var targetViewId = 0
    private var backgroundColor: Int = 0
    private var holeRadius: Float = 0f
    private var strokeWidth: Float = 0f
    private var ringRadius: Float = 0f


    /**
     * CLEAR sets covered pixels to fully transparent whatever this paint's colour is.
     */
    private val clearPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
    private val ringPaint = Paint()
    val frameRect = RectF()
    private val ringRect = RectF()
    /**
     * Becomes true once a target is found; the ring is then drawn even when its colour is the
     * transparent default.
     */
    var hasOuterRing = false


    init {
        setLayerType(LAYER_TYPE_HARDWARE, null)
        context.withStyledAttributes(attrs, R.styleable.SieveView) {
            // Every attribute falls back to 0 or transparent, so a missing radius gives square
            // corners and a missing stroke width gives no visible ring.
            targetViewId = getResourceId(R.styleable.SieveView_targetId, targetViewId)
            backgroundColor = getColor(R.styleable.SieveView_backgroundColor, Color.TRANSPARENT)
            holeRadius = getDimension(R.styleable.SieveView_holeRadius, holeRadius)
            strokeWidth = getDimension(R.styleable.SieveView_ringStrokeWidth, strokeWidth)
            ringRadius = getDimension(R.styleable.SieveView_ringRadius, ringRadius)
            ringPaint.color = getColor(R.styleable.SieveView_ringColor, Color.TRANSPARENT)
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()


        // Only siblings under the direct parent are searched. If none is found, frameRect stays
        // empty and neither ring nor hole is drawn.
        val root = parent as? ViewGroup
        // Subtracting this view's left and top from the target's assumes both share the same
        // parent, e.g. target left 40 and this view's left 10 give a hole starting at 30.
        val target = root?.findViewById<View>(targetViewId)
        if (target != null) {
            post {
                // The target's position is only known after layout.
                frameRect.set(
                    (target.left - left).toFloat(),
                    (target.top - top).toFloat(),
                    (target.right - left).toFloat(),
                    (target.bottom - top).toFloat()
                )
                ringRect.set(frameRect)
                // A negative inset grows the rect on every side, e.g. a 100px wide frame with
                // stroke 4 gives a 108px ring rect.
                ringRect.inset(-strokeWidth, -strokeWidth)
                hasOuterRing = true
                invalidate()
            }
        }
    }


    override fun onDraw(canvas: Canvas) {
        // Order matters: background, then the filled ring, then the hole, which erases the ring's
        // middle so only a band strokeWidth wide remains.
        canvas.drawColor(backgroundColor)
        if (hasOuterRing) {
            canvas.drawRoundRect(ringRect, ringRadius, ringRadius, ringPaint)
        }
        canvas.drawRoundRect(frameRect, holeRadius, holeRadius, clearPaint)
    }
}
