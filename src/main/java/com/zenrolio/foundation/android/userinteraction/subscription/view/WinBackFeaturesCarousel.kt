/*
 * Horizontal list that scrolls itself at a steady speed and ignores touch. A long linear animator
 * starts on attach, is cancelled on detach and yields a growing pixel value. Each update scrolls
 * by the difference from scrollPosition, the value applied last.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view

import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import kotlin.math.roundToLong

class WinBackFeaturesCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val autoScrollAnimator: ValueAnimator
    internal var scrollPosition = INITIAL_POSITION

    init {
        autoScrollAnimator = ValueAnimator().apply {
            // Right-to-left locales animate toward negative values, so the content moves the other
            // way.
            val direction =
                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == LAYOUT_DIRECTION_LTR)
                    1
                else
                    -1
            setIntValues(0, Integer.MAX_VALUE * direction)
            // Integer.MAX_VALUE pixels over eight times as many milliseconds gives one pixel per 8
            // ms, about 125 pixels per second.
            duration = (Integer.MAX_VALUE * 8f).roundToLong()
            interpolator = LinearInterpolator()
            addUpdateListener {
                val newScrollPosition = it.animatedValue as Int
                scrollBy(newScrollPosition - scrollPosition, 0)
                scrollPosition = newScrollPosition
            }
        }
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The animator restarts from 0, so the stored position is reset too; otherwise the first
        // delta would jump back by the old value.
        scrollPosition = INITIAL_POSITION
        autoScrollAnimator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        autoScrollAnimator.cancel()
    }

    /**
     * Returns true for every event without passing it to RecyclerView, so the user cannot drag or
     * fling the list.
     */
    override fun onTouchEvent(e: MotionEvent) = true

    companion object {
        private const val INITIAL_POSITION = 0
    }
}
