package app.rating

import android.animation.ValueAnimator
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen

/**
 * Widens the rating content to the whole screen ahead of the issue selection, alongside the
 * height, fade and corners that [RatingAnimatorUpdater] kind 0 drives: the width goes from
 * widthStart by widthDelta (fraction 0.5 of 300 to 1080 gives 690).
 */
class SelectIssueAnimatorUpdater(
    private val screen: EmpowerRatingScreen,
    private val widthStart: Int,
    private val widthDelta: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val contentView = screen.contentView
        val layoutParams = contentView.layoutParams
        layoutParams.width = (widthStart + widthDelta * animator.animatedFraction).toInt()
        contentView.layoutParams = layoutParams
    }
}
