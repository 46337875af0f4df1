/*
 * Reads the rating state once, at construction, from the rating preferences and the app settings.
 * It then tells whether enough launches and days have passed since the rating screen was shown.
 * Every value is fixed after init, so a controller built before new state is saved does not see
 * that state.
 */
package app.rating

import app.main.BaseApplication
import settings.AppSettings
import feedback.FeedbackSettings
import feedback.SelectionStore
import java.util.Date
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

internal class RatingController @JvmOverloads constructor(
    ratingConfig: RatingConfig,
    feedbackSettings: FeedbackSettings = SelectionStore(),
    ratingSettings: RatingSettings = DefaultRatingSettings(ratingConfig.persistenceScope),
    userSettings: AppSettings = BaseApplication.getInstance().userSettings
) {

    val algorithmParams: EmpowerRatingAlgorithmParams
    val feedbackSettings: FeedbackSettings
    val showAlways: Boolean
    val startOnThirdSession: Boolean
    val ratingSettings: RatingSettings
    val shownLaunchNumber: Int
    val ratingScreenDisplayed: Boolean
    val ratingValue: Int
    val shownDate: Date

    val storeTime: Duration
    val launchCount: Int
    val firstLaunchDate: Date
    val exceptionThrown: Boolean

    init {
        this.feedbackSettings = feedbackSettings
        this.ratingSettings = ratingSettings
        showAlways = ratingConfig.showAlways
        // The stored rating state is read straight from the default settings implementation
        val preferences = (ratingSettings as DefaultRatingSettings).preferences
        ratingValue = preferences.getInt(0, "RATING_VALUE")
        ratingScreenDisplayed = preferences.getBoolean("RATING_SCREEN_DISPLAYED", false)
        // With no stored date the current time is used, so the day count starts from construction.
        shownDate = Date(preferences.getLong("RATING_SHOWN_DATE", System.currentTimeMillis()))
        shownLaunchNumber = preferences.getInt(0, "RATING_SHOWN_LAUNCH_NUMBER")
        storeTime = preferences.getLong("RATING_STORE_TIME", 0L).milliseconds
        val appSettings = userSettings as AppSettings
        launchCount = appSettings.launchCount
        val appPreferences = appSettings.preferences
        firstLaunchDate = Date(appPreferences.getLong("application.firstLaunchTime", 0L))
        exceptionThrown = appPreferences.getBoolean("application.exception_thrown", false)
        algorithmParams = ratingConfig.algorithmParams
        startOnThirdSession = ratingConfig.startOnThirdSession
    }

    /**
     * Example: shown at launch 4 with sessions 30 needs a launchCount of at least 34, and the days
     * check must also hold.
     */
    fun isIntervalPassed(sessions: Int, days: Int): Boolean {
        val requiredLaunches = shownLaunchNumber + sessions
        return launchCount >= requiredLaunches && hasDaysPassed(days, shownDate)
    }

    companion object {
        val SHORT_DURATION = 15.seconds
        val LONG_DURATION = 3.minutes

        // 86400000 ms is one day
        @JvmStatic
        fun hasDaysPassed(days: Int, date: Date): Boolean {
            // The test is strictly after, so with days 0 any time later than date passes. days
            // times a Long gives a Long, so large day counts do not overflow Int.
            return Date(System.currentTimeMillis()).after(Date(days * 86400000L + date.time))
        }
    }
}
