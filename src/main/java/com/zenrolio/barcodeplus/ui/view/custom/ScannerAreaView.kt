/*
 * Draws a scanner frame: one corner drawable is mirrored into the four corners of the padded area,
 * and a glow drawable sits centred inside it. onSizeChanged computes the padded rect and the glow
 * position, and onDraw only reads them. animateScanner drives the glow's opacity with a
 * ValueAnimator, repainting on every frame and ignoring calls while a run is active. onLayout
 * records the view's bounds in parent coordinates into the public poiRect.
 */
package com.zenrolio.barcodeplus.ui.view.custom

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.withScale
import androidx.core.graphics.withTranslation

import com.zenrolio.barcodeplus.R

import kotlin.math.abs

class ScannerAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {


    /**
     * The area inside the padding; its right and bottom edges set where the mirrored corners are
     * placed.
     */
    private val innerRect = RectF()


    private val iconRect = RectF()
    /**
     * Holds left, top, right and bottom as passed to onLayout, so it is in the parent's
     * coordinates, not this view's.
     */
    val poiRect = Rect()


    /**
     * Bounds are a 50dp square at the origin; onDraw moves and mirrors this one drawable to draw
     * all four corners.
     */
    private val cornerDrawable = checkNotNull(ContextCompat.getDrawable(context, R.drawable.scanner_area_corner))
        .apply {
            setBounds(
                0,
                0,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, resources.displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, resources.displayMetrics).toInt()
            )
        }


    /**
     * Starts fully transparent, so the glow is invisible until animateScanner raises its alpha.
     */
    private val glowDrawable = checkNotNull(ContextCompat.getDrawable(context, R.drawable.scanner_area_line))
        .apply {
            setBounds(
                0,
                0,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 62f, resources.displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 62f, resources.displayMetrics).toInt()
            )
            setTint(Color.WHITE)
            alpha = 0
        }


    /**
     * Set for the length of a run so that overlapping calls to animateScanner are dropped.
     */
    private var animating = false


    /**
     * A call made while a run is active returns at once and its onAnimationEnd is never invoked. A
     * forward run ends with the glow fully opaque; a reversed run lasts twice as long and ends
     * transparent, e.g. fraction 0.25 gives progress 0.5, 0.5 gives 1, 1 gives 0.
     */
    fun animateScanner(reversed: Boolean, duration: Long, onAnimationEnd: () -> Unit) {
        if (animating)
            return


        animating = true
        ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = if (reversed) (duration * 2) else duration
            addUpdateListener { animator ->
                val fraction = animator.animatedValue as Float
                // A reversed run fades the glow in and back out.
                val progress = if (reversed) 1f - abs(2f * fraction - 1f) else fraction
                // Maps progress 0..1 onto alpha 0..255, so progress 0.5 gives 127.
                glowDrawable.alpha = (progress * 255).toInt()
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                // The flag is cleared before the callback so the callback can start another run.
                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                    onAnimationEnd.invoke()
                }
            })


            start()
        }
    }


    /**
     * The glow is drawn first so the corners paint over it.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.withTranslation(iconRect.left, iconRect.top) {
            glowDrawable.draw(this)
        }


        // Draw a mirrored corner by scaleX 1 => -1. We reuse this by
        // "tracing" the area of interest and setting the draw offset.
        cornerDrawable.let { corner ->
            corner.draw(canvas)
            // Mirroring about the bounds' centre keeps the flipped corner inside its own box: with
            // bounds 100px wide, centre 50, x maps to 100 - x.
            canvas.withTranslation(innerRect.right - corner.intrinsicWidth, 0f) {
                withScale(-1f, 1f, corner.bounds.centerX().toFloat(), 0f) {
                    corner.draw(this)
                }
            }
            // Flipped on both axes about the bounds' centre, giving the bottom-right corner.
            canvas.withTranslation(
                innerRect.right - corner.intrinsicWidth,
                innerRect.bottom - corner.intrinsicHeight
            ) {
                withScale(-1f, -1f, corner.bounds.centerX().toFloat(), corner.bounds.centerY().toFloat()) {
                    corner.draw(this)
                }
            }
            // Flipped only vertically, giving the bottom-left corner.
            canvas.withTranslation(0f, innerRect.bottom - corner.intrinsicHeight) {
                withScale(1f, -1f, 0f, corner.bounds.centerY().toFloat()) {
                    corner.draw(this)
                }
            }
        }
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        poiRect.set(left, top, right, bottom)
    }


    /**
     * Recomputed on every size change; onDraw relies on these values and does not compute them
     * itself.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        innerRect.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            w - paddingRight.toFloat(),
            h - paddingBottom.toFloat()
        )


        // Center the glow inside the padded area.
        innerRect.let { rect ->
            val iconLeft = (rect.width() - glowDrawable.intrinsicWidth) * 0.5f + rect.left
            // For example, a padded area 300 wide starting at 20 with a glow 124 wide gives a left
            // edge of (300 - 124) * 0.5 + 20 = 108.
            val iconTop = (rect.height() - glowDrawable.intrinsicHeight) * 0.5f + rect.top


            iconRect.set(
                iconLeft,
                iconTop,
                iconLeft + glowDrawable.intrinsicWidth,
                iconTop + glowDrawable.intrinsicHeight
            )
        }
    }
}
