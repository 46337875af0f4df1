/*
 * Moves the rating screen into the feedback flow after the user picks report an issue. It stores
 * that choice, logs an event, and animates the content from its own size to the size of the root
 * content child. It waits for that animation, then launches feedback with a config merged from the
 * screen and the application's FeedbackConfigProvider, and finishes without a transition.
 */
package app.rating

import analytics.AnalyticsEvent
import analytics.EventParam
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.lifecycleScope
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import app.logging.Logging
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import feedback.FeedbackConfig
import feedback.FeedbackConfigProvider
import feedback.FeedbackLauncher
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class SelectIssueTransition {
    private val ratingScreen: EmpowerRatingScreen;
    private val rating: Int;

    constructor(ratingScreen: EmpowerRatingScreen, rating: Int) {
        this.ratingScreen = ratingScreen
        this.rating = rating
    }

    /** Runs the transition in the screen's lifecycle scope. */
    fun launch() {
        ratingScreen.lifecycleScope.launch { run() }
    }

    suspend fun run() {
        // One array is reused: spreading it into ofInt copies the heights, so overwriting it with
        // the widths afterwards leaves the animation unchanged.
        val values = intArrayOf(0, 0)
        val ratingSettings = ratingScreen.ratingSettings
        // 2 marks that the user chose to report an issue
        ratingSettings.preferences.putInt(2, "RATING_USER_CHOICE")
        Logging.logEvent(
            AnalyticsEvent(
                "RatingEmpowerSelectIssueShow",
                EventParam("rating", rating),
            )
        )
        values[0] = ratingScreen.contentView.height
        values[1] = (ActivityCompat.requireViewById<View>(
            ratingScreen,
            android.R.id.content
        ) as ViewGroup).getChildAt(0).height
        val animator = ValueAnimator.ofInt(*values)
        animator.interpolator = AccelerateInterpolator()
        animator.addUpdateListener(RatingAnimatorUpdater(ratingScreen, 0))
        values[0] = ratingScreen.contentView.width
        values[1] = (ActivityCompat.requireViewById<View>(
            ratingScreen,
            android.R.id.content
        ) as ViewGroup).getChildAt(0).width
        // This listener gets the start width and the change in width; going from 600 to 1080
        // passes 600 and 480.
        animator.addUpdateListener(
            SelectIssueAnimatorUpdater(
                ratingScreen,
                values[0],
                values[1] - values[0]
            )
        )
        ratingScreen.submitButton.setEnabled(false)
        animator.start()
        // Suspends until the animator ends. If the coroutine is cancelled first, AnimatorCanceler
        // is invoked with the animator; if the animation is cancelled, the coroutine is cancelled
        // and never reaches the feedback launch.
        suspendCancellableCoroutine<Unit> { continuation ->
            continuation.invokeOnCancellation(
                AnimatorCanceler(animator)
            )
            animator.addListener(AnimationContinuationListener(continuation));
        }
        val config = ratingScreen.config
        // Copies the configured email parameters and appends the current rating as text, so a
        // rating of 4 adds "4".
        val emailParams = config.emailParams.toMutableList()
        emailParams.add(ratingScreen.currentRating.toString())
        val feedbackConfig =
            (ratingScreen.application as FeedbackConfigProvider).getFeedbackConfig()
        val newConfig = FeedbackConfig(
            feedbackConfig.stages,
            feedbackConfig.appEmail,
            feedbackConfig.theme,
            config.isDarkTheme,
            emailParams,
            ratingScreen.currentRating,
            config.purchaseInput,
            feedbackConfig.isSingleFeedbackStage,
            config.isVibrationEnabled,
            config.isSoundEnabled,
            config.openEmailDirectly,
            true,
            feedbackConfig.forcePortraitOrientation
        )
        FeedbackLauncher.launch(ratingScreen, newConfig)
        // Zero resource ids request no window animation, so the expanded screen closes without
        // one.
        ratingScreen.overridePendingTransition(0, 0)
        ratingScreen.finish()
    }
}
