package com.zenrolio.barcodeplus.ui.screen

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.ContextCompat
import app.logging.Logging as Logger
import app.main.BaseApplication
import app.rating.DefaultRatingSettings
import app.rating.FeedbackResultContract
import app.rating.RatingState
import app.rating.RatingStoreUtils.recordElapsedRatingTime as migrateStoreTimeMark
import app.rating.allowOffline
import app.rating.noTransition
import app.text2.ViewUtils2.ratingShowEvent as ratingScreenShownEvent
import app.util.Errors
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import com.zenrolio.foundation.android.userinteraction.rating.RatingChoice
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfigProvider
import com.zenrolio.foundation.android.userinteraction.rating.RatingShowCondition
import connectivity.ConnectivityWrapper
import diagnostics.Diagnostics
import feedback.SelectionStore as RatingPreferences
import network.NetworkType

/*
 * The rating prompt that the main screen considers on each start, moved out of MainScreenActivity.
 * The names it had for the condition's members point at those of RatingShowCondition
 * (app.rating.RatingController): the show count and interval are launches (launchCount), the first
 * action is the first launch, a postponement is a screen already displayed, the completed storage
 * is the feedback store's chosen issue, and a disabled prompt is one after an exception was thrown.
 */
internal fun MainScreenActivity.showRatingScreenIfNeeded() {
    // An Application that does not implement RatingConfigProvider fails the cast and ends in
    // missingImplementation.
    val config = runCatching {
        (BaseApplication.getInstance() as RatingConfigProvider).getRatingConfig()
    }.getOrElse { Errors.missingImplementation(RatingConfigProvider::class.java) }

    val storageName = config.persistenceScope
    val ratingSettings = DefaultRatingSettings(storageName)
    val preferences = ratingSettings.preferences
    // getInt takes the default first. An unknown stored choice counts as NONE, and app_rated
    // is "true" only for RATE_APP.
    val userChoice = preferences.getInt(0, "RATING_USER_CHOICE")
    val choice = RatingChoice.entries.firstOrNull { it.value == userChoice }
    val appRated = if ((choice ?: RatingChoice.NONE) == RatingChoice.RATE_APP) "true" else "false"
    Diagnostics.getInstance()?.getErrorReporter()?.setAttribute("app_rated", appRated)
    // Migration runs only when the old store time mark key is present.
    if (preferences.contains("RATING_STORE_TIME_MARK")) {
        migrateStoreTimeMark(ratingSettings, preferences.getInt(0, "RATING_VALUE"))
    }
    // In multi-window mode the screen is never shown, but the user property and migration
    // above have already run.
    if (isInMultiWindowMode) {
        return
    }

    val systemConnectivityManager = ContextCompat.getSystemService(this, ConnectivityManager::class.java)
        ?: throw IllegalStateException("The service ConnectivityManager could not be retrieved.")
    val connectivityManager = ConnectivityWrapper(systemConnectivityManager).connectivityManager
    val network = runCatching { connectivityManager.activeNetwork }.getOrNull()
    // No active network, missing capabilities or a thrown exception all give UNDEFINED.
    // Cellular is checked before Wi-Fi, so a network reporting both counts as CELLULAR.
    val networkType = if (network != null) {
        val capabilities = runCatching {
            checkNotNull(connectivityManager.getNetworkCapabilities(network))
        }.getOrNull()
        when {
            capabilities == null -> NetworkType.UNDEFINED
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.CELLULAR
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> NetworkType.BLUETOOTH
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> NetworkType.VPN
            else -> NetworkType.UNDEFINED
        }
    } else {
        NetworkType.UNDEFINED
    }
    // Offline launches show the rating screen only when the config allows it.
    if (networkType == NetworkType.UNDEFINED && !config.allowOffline) {
        return
    }

    // The order matters. Forced beats disabled, and completed storage never shows. A last
    // rating of 1..4 waits for the initial thresholds. A 5 stays silent inside the repeat
    // window, then waits for the repeat thresholds. Any other value goes through the action
    // and attempt rules below.
    val condition = RatingShowCondition(config)
    val state = if (condition.showAlways) {
        RatingState(true, -1)
    } else if (condition.exceptionThrown) {
        RatingState(false, -1)
    } else if ((condition.feedbackSettings as RatingPreferences).issueWasSelected) {
        RatingState(false, -1)
    } else {
        val thresholds = condition.algorithmParams
        val lastRating = condition.ratingValue
        if (lastRating in 1..4) {
            RatingState(condition.isIntervalPassed(thresholds.sessionsAfter4Stars, thresholds.daysAfter4Stars), -1)
        } else if (lastRating == 5) {
            val timeSinceRating = condition.storeTime
            if (timeSinceRating in RatingShowCondition.SHORT_DURATION..RatingShowCondition.LONG_DURATION) {
                RatingState(false, -1)
            } else {
                RatingState(condition.isIntervalPassed(thresholds.sessionsAfter5Stars, thresholds.daysAfter5Stars), -1)
            }
        } else {
            val isFastTrack = condition.startOnThirdSession
            val isPostponed = condition.ratingScreenDisplayed
            val actionCount = condition.launchCount
            // Fast-track needs 3 actions. Otherwise it takes 5 actions and 2 days since the
            // first action. Either way a postponement blocks it. Ninety days since the last
            // show is enough on its own.
            if (isFastTrack && actionCount >= 3 && !isPostponed ||
                !isFastTrack && actionCount >= 5 &&
                RatingShowCondition.hasDaysPassed(2, condition.firstLaunchDate) && !isPostponed
            ) {
                RatingState(true, -1)
            } else if (RatingShowCondition.hasDaysPassed(90, condition.shownDate)) {
                RatingState(true, -1)
            } else {
                // Attempt tiers are checked from the largest down, and a tier only fires while
                // the stored RATING_ATTEMPT is below its number. For example, with
                // RATING_ATTEMPT at 1, passing (10, 5) but not (20, 10) shows the screen and
                // records 2. The next tier-based show then needs (20, 10). Once 4 is stored,
                // no tier fires.
                val settings = condition.ratingSettings
                if (condition.isIntervalPassed(30, 30) &&
                    (settings as DefaultRatingSettings).preferences.getInt(0, "RATING_ATTEMPT") < 4
                ) {
                    RatingState(true, 4)
                } else if (condition.isIntervalPassed(10, 20) &&
                    (settings as DefaultRatingSettings).preferences.getInt(0, "RATING_ATTEMPT") < 3
                ) {
                    RatingState(true, 3)
                } else if (condition.isIntervalPassed(5, 10) &&
                    (settings as DefaultRatingSettings).preferences.getInt(0, "RATING_ATTEMPT") < 2
                ) {
                    RatingState(true, 2)
                } else if (condition.isIntervalPassed(3, 5) &&
                    (settings as DefaultRatingSettings).preferences.getInt(0, "RATING_ATTEMPT") < 1
                ) {
                    RatingState(true, 1)
                } else {
                    RatingState(false, -1)
                }
            }
        }
    }

    if (state.shouldShow) {
        val attempt = state.attempt
        // -1 leaves RATING_ATTEMPT untouched. Only the tier branches record a number, and it
        // is written before the screen launches.
        if (attempt != -1) {
            DefaultRatingSettings(storageName).preferences.putInt(attempt, "RATING_ATTEMPT")
        }
        // The closed flag is reset before each launch of the rating screen.
        EmpowerRatingScreen.isClosed = false
        startActivityForResult(FeedbackResultContract().createIntent(this, config), 3669)
        // The transition override is skipped when the config asks for no transition.
        if (!config.noTransition) {
            overridePendingTransition(2130772018, 2130772019)
        }
        Logger.logEvent(
            ratingScreenShownEvent(
                preferences.getInt(0, "RATING_VALUE"),
                preferences.getInt(0, "RATING_SHOW_COUNT").toString()
            )
        )
        preferences.putBoolean("RATING_SCREEN_DISPLAYED", true)
        preferences.putInt(ratingSettings.appSettings.launchCount, "RATING_SHOWN_LAUNCH_NUMBER")
        // RATING_SHOW_COUNT is logged before this increment. The first show logs "0" and then
        // stores 1.
        preferences.putInt(preferences.getInt(0, "RATING_SHOW_COUNT") + 1, "RATING_SHOW_COUNT")
        preferences.putLong("RATING_SHOWN_DATE", System.currentTimeMillis())
    }
}
