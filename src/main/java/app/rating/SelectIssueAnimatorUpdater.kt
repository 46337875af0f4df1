package app.rating

import android.animation.ValueAnimator
import android.view.View
import com.google.android.material.shape.MaterialShapeDrawable
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen

/**
 * Grows the rating content to the whole screen ahead of the issue selection: its height follows
 * the animated value, its width goes from widthStart by widthDelta, and its views and rounded
 * corners fade out as it grows (fraction 0.25 gives alpha 0.75).
 */
class SelectIssueAnimatorUpdater(
    private val screen: EmpowerRatingScreen,
    private val widthStart: Int,
    private val widthDelta: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val contentView = screen.contentView
        val layoutParams = contentView.layoutParams
        layoutParams.height = animator.animatedValue as Int
        layoutParams.width = (widthStart + widthDelta * animator.animatedFraction).toInt()
        contentView.layoutParams = layoutParams
        val views = listOf<View>(
            *screen.starViews.toTypedArray(),
            screen.ratingImage.value,
            screen.headerView.value,
            screen.descriptionView.value,
            screen.submitButton,
            screen.feedbackView.value
        )
        for (view in views) {
            view.alpha = 1.0f - animator.animatedFraction
        }
        (contentView.background as? MaterialShapeDrawable)?.interpolation = 1.0f - animator.animatedFraction
    }
}
