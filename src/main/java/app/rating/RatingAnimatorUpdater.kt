/*
 * Combines several ValueAnimator update handlers in one class, selected by an integer kind: on
 * each frame it casts the stored target to the type that kind expects and applies the animated
 * value. The KeyEvent.Callback constructor takes the kind from the caller, while the
 * ShowAdCallback constructor fixes it at 5 and ignores its view argument. A kind that doesn't
 * match the target's type throws ClassCastException on the first frame.
 */
package app.rating

import android.animation.ValueAnimator
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.camera.view.ScreenFlashView
import androidx.constraintlayout.widget.ConstraintLayout
import app.profileinstaller.ShowAdCallback
import app.ui.barcode.BarcodeLayout
import app.widget.OverlayHost
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import com.zenrolio.foundation.android.userinteraction.subscription.view.WinBackFeaturesCarousel
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.motion.MaterialMainContainerBackHelper
import com.google.android.material.shape.MaterialShapeDrawable

class RatingAnimatorUpdater : ValueAnimator.AnimatorUpdateListener {
    private val target: Any
    private val kind: Int

    constructor(target: KeyEvent.Callback, kind: Int) {
        this.target = target
        this.kind = kind
    }

    constructor(target: ShowAdCallback, view: View) {
        this.kind = 5
        this.target = target
    }

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (this.kind) {
            // Kind 0 resizes the rating screen's content to the animated height while fading the
            // stars, image, texts, button and feedback view, and lowering the shape drawable's
            // interpolation from 1 to 0.
            0 -> {
                val screen = this.target as EmpowerRatingScreen
                val contentView = screen.contentView
                val layoutParams = (contentView.layoutParams as ConstraintLayout.LayoutParams)
                // -1 is ConstraintLayout's UNSET, which drops the top-to-bottom constraint before
                // the explicit height is applied.
                layoutParams.topToBottom = -1
                layoutParams.height = animator.animatedValue as Int
                contentView.layoutParams = layoutParams
                val views = listOf<View>(
                    *screen.starViews.toTypedArray(),
                    screen.ratingImage.value as ImageView,
                    screen.headerView.value as View,
                    screen.descriptionView.value as View,
                    screen.submitButton,
                    screen.feedbackView.value as View
                )

                for (view in views) {
                    // At fraction 0.25 each view's alpha is 0.75; at the end every view is fully
                    // transparent.
                    view.alpha = 1.0f - animator.animatedFraction
                }

                screen.contentView.background.also {
                    if (it is MaterialShapeDrawable) {
                        it.setInterpolation(1.0f - animator.animatedFraction)
                    }
                }
            }

            1 -> {
                val value = animator.animatedValue as Int
                val winBackFeaturesCarousel = this.target as WinBackFeaturesCarousel
                // Kind 1 scrolls by the difference from the last recorded position: going from 120
                // to 150 scrolls 30 pixels, then stores 150.
                val dx = value - winBackFeaturesCarousel.scrollPosition

                winBackFeaturesCarousel.scrollPosition = value
                winBackFeaturesCarousel.scrollBy(dx, 0)
            }

            2 -> {
                val view = this.target as ScreenFlashView
                android.util.Log.d("ScreenFlashView", "animateToFullOpacity: value = " + (animator.animatedValue as Float))
                view.alpha = animator.animatedValue as Float
            }

            3 -> {
                val view = (this.target as BarcodeLayout).photoBarcodeView
                view.alpha = animator.animatedValue as Float
            }

            // Kind 4 sets the view group's height to the animated Int on every frame.
            4 -> {
                val view = this.target as ViewGroup
                val layoutParams = view.layoutParams
                layoutParams.height = animator.animatedValue as Int
                view.layoutParams = layoutParams
            }

            5 -> {
                (((this.target as ShowAdCallback).target as OverlayHost).anchorView.parent as View).invalidate()
            }

            else -> {
                // Any kind outside 0 to 5 treats the target as a ClippableRoundedCornerLayout and
                // uses the animated Float as its corner radius.
                val view = this.target as ClippableRoundedCornerLayout
                view.updateCornerRadius(animator.animatedValue as Float)
            }
        }
    }
}
