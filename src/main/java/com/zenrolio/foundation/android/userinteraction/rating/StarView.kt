/*
 * Draws a star as two stacked copies of the same drawable. The lower copy is plain; the upper copy
 * is tinted and shows selection through its alpha, and a translucent circle drawn in onDraw sits
 * behind both. rippleScale drives the circle's size and opacity, and each change to it invalidates
 * the view. animateRipple is a suspend sequence: after a delay scaled by its argument, the ripple
 * and the overlay fade in together, then it holds and shrinks the ripple again. select, deselect
 * and highlight set the overlay's alpha directly, and highlight adds a scale pulse.
 */
package com.zenrolio.foundation.android.userinteraction.rating

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.zenrolio.foundation.android.userinteraction.R
import com.google.android.material.math.MathUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlin.properties.Delegates

class StarView : FrameLayout {

    private val baseImage: AppCompatImageView
    /** The tinted copy drawn over the star; opaque while the star is selected. */
    val starImage: AppCompatImageView
    /**
     * The colour is rate_dialog_label at 51 of 255 alpha; onDraw replaces the alpha on every
     * frame.
     */
    private val ripplePaint: Paint

    private var rippleScale by Delegates.observable(0f) { _, _, _ -> invalidate() }

    var isRippling = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val rippleColor by lazy { ContextCompat.getColor(context, R.color.rate_dialog_label) }
        ripplePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        ripplePaint.color = Color.argb(
            (255 * 0.2f).toInt(),
            Color.red(rippleColor),
            Color.green(rippleColor),
            Color.blue(rippleColor)
        )
        baseImage = AppCompatImageView(context).apply {
            setImageResource(R.drawable.ic_star_template)
        }
        addView(baseImage)

        // SRC_IN tinting keeps the drawable's shape and replaces its pixels with rippleColor.
        starImage = AppCompatImageView(context).apply {
            alpha = 0f
            setImageResource(R.drawable.ic_star_template)
            ImageViewCompat.setImageTintMode(this, PorterDuff.Mode.SRC_IN)
            ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(rippleColor))
        }
        addView(starImage)

        // FrameLayout skips onDraw by default; without this the ripple circle would never be
        // drawn.
        setWillNotDraw(false)
    }

    /**
     * The start delay is 220 ms times delay, so index 2 waits 440 ms and the stars ripple in turn.
     * Cancelling the calling coroutine cancels whichever animator is running. The fade-out only
     * shrinks the ripple, so the overlay stays opaque afterwards.
     */
    suspend fun animateRipple(delay: Int) {
        val inAnimator = ValueAnimator().apply {
            duration = MOTION_DURATION.toLong()
            startDelay = duration * delay
            setFloatValues(0f, 1f)
            addUpdateListener {
                val value = it.animatedValue as Float
                rippleScale = value
                starImage.alpha = value
            }
            start()
        }
        // ValueAnimator.cancel also calls onAnimationEnd, so the isActive check keeps a cancelled
        // continuation from being resumed.
        suspendCancellableCoroutine<Unit> { continuation ->
            continuation.invokeOnCancellation { inAnimator.cancel() }
            inAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }
            })
        }
        // Holds the ripple at full size for one motion step before it shrinks.
        kotlinx.coroutines.delay(MOTION_DURATION.toLong())
        val outAnimator = ValueAnimator().apply {
            duration = MOTION_DURATION.toLong()
            setFloatValues(1f, 0f)
            addUpdateListener { rippleScale = it.animatedValue as Float }
            start()
        }
        suspendCancellableCoroutine<Unit> { continuation ->
            continuation.invokeOnCancellation { outAnimator.cancel() }
            outAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }
            })
        }
    }

    /** Shows the star filled. */
    fun select() {
        starImage.alpha = 1f
    }

    /** Shows the star empty. */
    fun deselect() {
        starImage.alpha = 0f
    }

    /** Fills the star and lets it pulse once, to mark the best rating. */
    fun highlight() {
        select()
        // Grows to 1.2 over 220 ms, and the end action returns it to 1 over another 220 ms.
        animate().scaleX(1.2f).scaleY(1.2f).setDuration(MOTION_DURATION.toLong())
            .withEndAction { animate().scaleX(1f).scaleY(1f).setDuration(MOTION_DURATION.toLong()) }
    }

    /** The intro ripple of the star at the given position. */
    suspend fun animateSelection(index: Int) = animateRipple(index)

    override fun onDraw(canvas: Canvas) {
        // The alpha rises from 0 to 0.2 of 255 with the scale; at 0.5 this gives 0.1 × 255 = 25.5,
        // rounded to 26. The children are drawn after onDraw, so the circle stays behind the star.
        ripplePaint.alpha = (MathUtils.lerp(0f, 0.2f, rippleScale) * 255).roundToInt()
        val centerX = width * 0.5f
        val centerY = height * 0.5f
        // The radius comes from the width alone, so at full scale the circle's diameter equals the
        // view's width.
        val maxRadius = width / 2f
        val radius = rippleScale * maxRadius
        canvas.drawCircle(centerX, centerY, radius, ripplePaint)
    }

    companion object {
        private const val MOTION_DURATION = 220
    }
}
