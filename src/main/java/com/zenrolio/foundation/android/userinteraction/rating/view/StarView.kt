/*
 * Draws a star from two stacked copies of the same drawable and paints a translucent circle under
 * them. The fill copy starts fully transparent and is tinted with the resolved star color, so it
 * stays invisible over the base until its alpha is raised. animateRipple runs two animators in
 * turn, 0 to 1 and then 1 to 0, suspending until each one ends. onDraw derives both the circle's
 * radius and its opacity from rippleScale.
 */
package com.zenrolio.foundation.android.userinteraction.rating.view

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
import androidx.core.graphics.blue
import androidx.core.graphics.green
import androidx.core.graphics.red
import androidx.core.widget.ImageViewCompat
import com.zenrolio.foundation.android.userinteraction.R
import com.google.android.material.math.MathUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import app.rating.AnimatorCancelHandler
import app.rating.AnimatorCancelOnThrow
import app.rating.ColorResolver
import app.rating.ContinuationAnimatorListener
import app.rating.InvalidatingProperty
import app.rating.ResumingAnimatorListener
import app.rating.StarAnimationListener
import kotlin.math.roundToInt

class StarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val color by lazy(ColorResolver(context, R.color.rating_star))
    private var rippleScale by InvalidatingProperty(0f, this)

    /**
     * The alpha set here, (255 * 0.2).toInt() = 51, is overwritten on every onDraw. Only the RGB
     * of the star color carries over.
     */
    private val ripplePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        val starColor = this@StarView.color
        color = Color.argb((255 * rippleAlpha).toInt(), starColor.red, starColor.green, starColor.blue)
    }

    val baseImage = AppCompatImageView(context).also {
        it.setImageResource(R.drawable.ic_2x_star_base)
        addView(it)
    }

    /**
     * SRC_IN tinting keeps the drawable's shape and replaces its pixels with the star color.
     */
    val fillImage = AppCompatImageView(context).also {
        it.alpha = 0f
        it.setImageResource(R.drawable.ic_2x_star_base)
        ImageViewCompat.setImageTintMode(it, PorterDuff.Mode.SRC_IN)
        ImageViewCompat.setImageTintList(it, ColorStateList.valueOf(color))
        addView(it)
    }

    private var animating = false

    init {
        // FrameLayout skips onDraw by default, so without this the ripple circle would never be
        // painted.
        setWillNotDraw(false)
    }

    /**
     * Suspends until both phases finish. If the coroutine is cancelled, the attached cancellation
     * handlers receive the running animator.
     */
    suspend fun animateRipple(index: Int) {
        ValueAnimator().run {
            duration = rippleExpansionDuration
            // The start delay staggers the stars by index. For example, index 2 waits 2 × 220 =
            // 440 ms before expanding.
            startDelay = rippleExpansionDuration * index
            setFloatValues(0f, 1f)
            addUpdateListener(StarAnimationListener(this@StarView, 0))
            start()
            suspendCancellableCoroutine<Unit> { continuation ->
                continuation.invokeOnCancellation(
                    AnimatorCancelHandler(this@run)
                )
                addListener(ContinuationAnimatorListener(continuation))
            }
        }
        // Holds the full-size circle for one more expansion duration before it shrinks.
        delay(rippleExpansionDuration)
        ValueAnimator().run {
            duration = rippleExpansionDuration
            setFloatValues(1f, 0f)
            addUpdateListener(StarAnimationListener(this@StarView, 1))
            start()
            suspendCancellableCoroutine<Unit> { continuation ->
                continuation.invokeOnCancellation(
                    AnimatorCancelOnThrow(this)
                )
                addListener(ResumingAnimatorListener(continuation))
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Opacity scales with size. At rippleScale 0.5, lerp gives 0.1, and 0.1 × 255 = 25.5
        // rounds to 26. At scale 0 the circle has zero radius and zero alpha.
        ripplePaint.alpha =
            (MathUtils.lerp(0f, rippleAlpha, rippleScale) * 255).roundToInt()
        // Drawn before the children, so the circle sits under both star images. At scale 1 its
        // diameter equals the view width.
        canvas.drawCircle(
            width / 2f,
            height / 2f,
            rippleScale * width / 2f,
            ripplePaint
        )
    }

    private companion object {
        private const val rippleAlpha = 0.2f
        private const val rippleExpansionDuration = 220L
    }
}
