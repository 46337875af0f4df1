package com.zenrolio.barcodeplus.ui.screen

import analytics.AnalyticsProvider
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.isVisible
import androidx.activity.result.PickVisualMediaRequest
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.main.AdsState
import app.main.BaseApplication
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.ActivityMainScreenBinding
import com.zenrolio.foundation.android.debug.DebugMenuActivity
import app.rating.DefaultRatingSettings
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import app.rating.FeedbackResultContract
import com.zenrolio.foundation.android.userinteraction.rating.RatingChoice
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfigProvider
import com.zenrolio.foundation.android.userinteraction.rating.RatingShowCondition
import app.rating.RatingState
import com.zenrolio.foundation.android.userinteraction.rating.migrateStoreTimeMark
import com.google.android.ump.ConsentInformation
import config.PurchaseConfig
import connectivity.ConnectivityWrapper
import crosspromotion.CrossPromotionApp as CrossPromoApp
import app.drawer2.CrossPromoDrawerSetup
import debug.DebugMode
import app.util.Errors
import app.barcode.action.InsetsHandler
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import database.AppDatabaseHolder
import repository.BarcodeRepository
import listeners.PurchaseListenerAdapter
import logging.Logger
import app.barcode.screen.ActivityBindingFunction
import androidx.appcompat.app.AppCompatActivity
import app.barcode.screen.BarcodeListViewModel
import app.barcode.screen.CreationExtrasProvider
import app.barcode.screen.MainScreenResultListener as MainScreenCallback
import app.barcode.screen.MainScreenClickListener
import mainscreen.PromoAction
import app.barcode.screen.RootViewLookup
import app.barcode.screen.ScanCountCollector
import app.barcode.screen.ScreenFactory
import app.barcode.screen.SearchVisibilityUpdater
import app.barcode.screen.SearchTextWatcher
import app.barcode.screen.SelectionVisibilityUpdater
import app.barcode.screen.ToastRunnable
import app.barcode.screen.MainScreenBackCallback
import app.barcode.screen.ViewDetachListener
import app.barcode.screen.ViewModelStoreGetter
import network.NetworkType
import products.ProductCatalog
import promo.PromoDialogs
import app.purchase2.PurchaseManager
import ratingevents.ratingScreenShownEvent
import ratingstorage.RatingPreferences
import scanner.ScannerContract
import app.window.SdkExtensionVersions
import app.promo.InHouseAdClickListener as SearchFieldClickListener
import startup.hooks.StartupHook
import startup.process.StartupProcessor
import state.PromoState
import version.Version
import app.viewbinding.ActivityViewBinder
import viewbinding.viewBinding
import views.doOnApplyWindowInsets
import java.util.Locale

/*
 * The rating prompt that the main screen considers on each start. Moved out of MainScreenActivity
 * unchanged, so that the activity builds while the rating pieces it names (RatingShowCondition,
 * RatingChoice, migrateStoreTimeMark, RatingPreferences, ratingScreenShownEvent) do not yet.
 */
internal fun MainScreenActivity.showRatingScreenIfNeeded() {
    // An Application that does not implement RatingConfigProvider fails the cast and ends in
    // missingImplementation.
    val config = runCatching {
        (BaseApplication.getInstance() as RatingConfigProvider).getRatingConfig()
    }.getOrElse { Errors.missingImplementation(RatingConfigProvider::class.java) }

    val storageName = config.storageName
    val ratingSettings = DefaultRatingSettings(storageName)
    val preferences = ratingSettings.preferences
    // getInt takes the default first. An unknown stored choice counts as NONE, and app_rated
    // is "true" only for RATE_APP.
    val userChoice = preferences.getInt(0, "RATING_USER_CHOICE")
    val choice = RatingChoice.entries.firstOrNull { it.value == userChoice }
    val appRated = if ((choice ?: RatingChoice.NONE) == RatingChoice.RATE_APP) "true" else "false"
    AnalyticsProvider.getInstance().getAnalytics().setUserProperty("app_rated", appRated)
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
    val state = if (condition.isForced) {
        RatingState(true, -1)
    } else if (condition.isDisabled) {
        RatingState(false, -1)
    } else if ((condition.ratingStorage as RatingPreferences).isCompleted) {
        RatingState(false, -1)
    } else {
        val thresholds = condition.thresholds
        val lastRating = condition.lastRating
        if (lastRating in 1..4) {
            RatingState(condition.isReached(thresholds.initialDays, thresholds.initialLaunches), -1)
        } else if (lastRating == 5) {
            val timeSinceRating = condition.timeSinceRating
            if (timeSinceRating in RatingShowCondition.REPEAT_WINDOW_START..RatingShowCondition.REPEAT_WINDOW_END) {
                RatingState(false, -1)
            } else {
                RatingState(condition.isReached(thresholds.repeatDays, thresholds.repeatLaunches), -1)
            }
        } else {
            val isFastTrack = condition.isFastTrack
            val isPostponed = condition.isPostponed
            val actionCount = condition.actionCount
            // Fast-track needs 3 actions. Otherwise it takes 5 actions and 2 days since the
            // first action. Either way a postponement blocks it. Ninety days since the last
            // show is enough on its own.
            if (isFastTrack && actionCount >= 3 && !isPostponed ||
                !isFastTrack && actionCount >= 5 &&
                RatingShowCondition.isDaysPassed(2, condition.firstActionTime) && !isPostponed
            ) {
                RatingState(true, -1)
            } else if (RatingShowCondition.isDaysPassed(90, condition.lastShownTime)) {
                RatingState(true, -1)
            } else {
                // Attempt tiers are checked from the largest down, and a tier only fires while
                // the stored RATING_ATTEMPT is below its number. For example, with
                // RATING_ATTEMPT at 1, passing (10, 5) but not (20, 10) shows the screen and
                // records 2. The next tier-based show then needs (20, 10). Once 4 is stored,
                // no tier fires.
                val settings = condition.settings
                if (condition.isReached(30, 30) &&
                    (settings as DefaultRatingSettings).preferences.getInt(0, "RATING_ATTEMPT") < 4
                ) {
                    RatingState(true, 4)
                } else if (condition.isReached(20, 10) &&
                    (settings as DefaultRatingSettings).preferences.getInt(0, "RATING_ATTEMPT") < 3
                ) {
                    RatingState(true, 3)
                } else if (condition.isReached(10, 5) &&
                    (settings as DefaultRatingSettings).preferences.getInt(0, "RATING_ATTEMPT") < 2
                ) {
                    RatingState(true, 2)
                } else if (condition.isReached(5, 3) &&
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
            DefaultRatingSettings(storageName).preferences.setInt(attempt, "RATING_ATTEMPT")
        }
        // The closed flag is reset before each launch of the rating screen.
        EmpowerRatingScreen.isClosed = false
        startActivityForResult(FeedbackResultContract.createIntent(this, config), 3669)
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
        preferences.setBoolean("RATING_SCREEN_DISPLAYED", true)
        preferences.setInt(ratingSettings.launchCounter.launchNumber, "RATING_SHOWN_LAUNCH_NUMBER")
        // RATING_SHOW_COUNT is logged before this increment. The first show logs "0" and then
        // stores 1.
        preferences.setInt(preferences.getInt(0, "RATING_SHOW_COUNT") + 1, "RATING_SHOW_COUNT")
        preferences.setLong("RATING_SHOWN_DATE", System.currentTimeMillis())
    }
}
