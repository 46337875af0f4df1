/*
 * Handles the user choosing to rate the app: it saves that choice and tags error reports. If some
 * activity can handle the configured store intent, it stamps the store-open time, schedules a
 * delayed follow-up on the main looper, logs an analytics event and starts the store. Whether or
 * not the store opened, it then emits StoreOpened, sets the result and finishes the screen.
 */
package app.rating

import analytics.AnalyticsEvent
import analytics.EventParam
import android.content.Context
import android.os.Handler
import androidx.lifecycle.lifecycleScope
import app.events.AppEventBus
import app.logging.Logging
import app.util.ProcessInfo
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import diagnostics.Diagnostics
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import startup.ActionTracker

class RateAppAndOpenStoreAction {
    private val ratingScreen: EmpowerRatingScreen
    private val context: Context
    private val previousRating: Int
    private val rating: Int

    constructor(ratingScreen: EmpowerRatingScreen, context: Context, previousRating: Int, rating: Int) {
        this.ratingScreen = ratingScreen
        this.context = context
        this.previousRating = previousRating
        this.rating = rating
    }

    /** Runs the action in the screen's lifecycle scope. */
    fun launch() {
        ratingScreen.lifecycleScope.launch { run() }
    }

    /**
     * Must run in a coroutine; launch supplies the screen's lifecycleScope, so cancelling that
     * scope during the 200 ms delay stops the remaining steps.
     */
    suspend fun run() {
        val ss = ratingScreen.ratingSettings
        // 1 marks that the user chose to rate the app
        ss.preferences.putInt(1, "RATING_USER_CHOICE")
        Diagnostics.getInstance()?.getErrorReporter()?.setAttribute("app_rated", "true")
        delay(200L)
        if (ratingScreen.config.storeIntent.resolveActivity(
                context.packageManager
            ) != null
        ) {
            val settings = ratingScreen.ratingSettings
            // RatingStoreUtils later reads this mark to work out how long the user spent in the
            // store.
            settings.preferences.putLong("RATING_STORE_TIME_MARK", System.currentTimeMillis())
            // Make sure the shared instance exists before locking on it
            if (ProcessInfo.instance == null) {
                val result = ProcessInfo();
                android.os.Process.myUid()
                ProcessInfo.instance = result;
            }
            synchronized(ProcessInfo.instance as Any) {}
            val handler = Handler(ratingScreen.mainLooper)
            handler.postDelayed(RatingDelayedAction(ratingScreen, rating), 1000L)
            Logging.logEvent(
                AnalyticsEvent(
                    "RatingEmpowerStoreOpen",
                    EventParam("rating", ratingScreen.currentRating),
                    EventParam(
                        "iteration",
                        if (EmpowerRatingScreen.shouldShowPrompt) "menu" else ratingScreen.ratingSettings.preferences.getInt(
                            0, "RATING_SHOW_COUNT"
                        ).toString()
                    ),
                    EventParam("prev_rating", previousRating)
                )
            )
            AppEventBus.notifyGoToAppStore()
            GeoFormatter.tryStartActivity(context, ratingScreen.config.storeIntent)
        }
        ActionTracker.emit(RatingActions.StoreOpened)
        // -1 equals Activity.RESULT_OK, which FeedbackResultContract turns into true.
        ratingScreen.setResult(-1)
        ratingScreen.finish()
    }
}
