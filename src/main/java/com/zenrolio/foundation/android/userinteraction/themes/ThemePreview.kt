/*
 * Shows a theme thumbnail with a centred arrow overlay and drives both from one progress value.
 * The constructor stacks a centre-cropped ResultClickListener image that fills the frame, then
 * places an AppCompatImageView on top that holds the lazily created SeekableDrawable. setProgress
 * picks a start and an end colour from the selection flags and blends a colour filter over the
 * image between them. It also seeks the arrow animation to a matching play time, so callers step
 * progress from 0 to 1 over a transition.
 */
package com.zenrolio.foundation.android.userinteraction.themes

import O7.ArrowDrawableProvider
import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.scanner3.ColorResolver
import q9.ResultClickListener
import q9.RoundedDrawable
import s3.SeekableDrawable

class ThemePreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Filter colour for the reverse or transition side of a change. inactiveColor, below, is used
     * whenever the preview is or was the selected one.
     */
    private val activeColor = 0x51000000
    private val inactiveColor = -0x32a99f8f

    private val evaluator = ArgbEvaluator()
    private val imageView: ResultClickListener
    /**
     * The drawable is built on first read of arrowDrawable, which the init block triggers. It may
     * be null, and setProgress then skips seeking.
     */
    private val arrowDrawableHolder =
        ColorResolver.createLazy<SeekableDrawable?>(ArrowDrawableProvider(context, 4))
    private val arrowDrawable: SeekableDrawable? get() = arrowDrawableHolder.value

    init {
        imageView = ResultClickListener(context, attrs, defStyleAttr)
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        val arrowView = AppCompatImageView(context)
        addView(arrowView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        (arrowView.layoutParams as LayoutParams).apply {
            gravity = Gravity.CENTER
            arrowView.layoutParams = this
        }
        arrowView.setImageDrawable(arrowDrawable)
    }

    fun setProgress(
        progress: Float,
        isSelected: Boolean,
        wasSelected: Boolean,
        transition: Boolean,
        reverse: Boolean
    ) {
        // Selection wins over direction: a preview that was selected starts from inactiveColor
        // even when reverse is true. With neither flag set it starts transparent.
        val startColor = when {
            wasSelected -> inactiveColor
            reverse -> activeColor
            else -> Color.TRANSPARENT
        }
        val endColor = when {
            isSelected -> inactiveColor
            transition -> activeColor
            else -> Color.TRANSPARENT
        }
        // Example: progress 0.5 from TRANSPARENT to inactiveColor gives a colour halfway in each
        // ARGB channel, which SRC_OVER draws over the image.
        val colorVal = evaluator.evaluate(progress, startColor, endColor) as Int
        val filter = PorterDuffColorFilter(colorVal, PorterDuff.Mode.SRC_OVER)
        imageView.setColorFilter(filter)

        // The arrow starts at ANIMATION_DURATION if it was selected, else at 0, and ends at
        // ANIMATION_DURATION if it is selected. Example: wasSelected true, isSelected false and
        // progress 0.5 give 300 + 0.5 × (0 − 300) = 150 ms.
        val minTime: Long = if (wasSelected) ANIMATION_DURATION else 0L
        val maxTime: Long = if (isSelected) ANIMATION_DURATION else 0L
        val drawable = arrowDrawable
        if (drawable != null) {
            val playTime = (minTime + progress * (maxTime - minTime)).toLong()

            // Seek the arrow animation to the computed play time
            // A progress below 0 gives a negative play time and throws here.
            if (playTime > drawable.totalDuration || playTime < 0L) {
                throw UnsupportedOperationException("Error: Play time should always be in between0 and duration.")
            }
            drawable.currentPlayTime = playTime
            // Forces a redraw so the newly seeked frame is shown.
            drawable.invalidateSelf()
        }
    }

    var borderColor: Int
        get() = imageView.borderColor
        set(value) {
            imageView.borderColor = value
        }

    var imageResource: Int
        get() = DEFAULT_IMAGE_RESOURCE
        set(value) {
            // The cast below expects the image view to hold a RoundedDrawable after
            // setImageResource; any other drawable throws ClassCastException. Bitmap filtering
            // smooths the centre-crop scaling.
            imageView.setImageResource(value)
            val drawable = imageView.drawable
            (drawable as RoundedDrawable).setFilterBitmap(true)
        }

    companion object {
        private const val ANIMATION_DURATION = 300L
        private const val DEFAULT_IMAGE_RESOURCE = 0
    }
}
