package com.zenrolio.barcodeplus

import app.logging.Logging
import analytics.PropKey
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import common.FirebaseId
import app.scanner3.ScannerSettings
import debug.DebugMode
import config.InAppProducts
import debug.DebugSettings
import diagnostics.createDefaultConfig
import discounts.BlackFridaySales
import promo2.PromoNotificationConfig
// STAGED(promo): import discounts.PromoNotificationObserver
import discounts.PromoPeriod
// STAGED(promo): import promo2.PromoScheduler
import extensions.observe
import feedback.FeedbackConfig
import feedback.FeedbackConfigBuilder
import feedback.FeedbackConfigProvider
import freemium.FreemiumManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.AndroidLogger
import logging.LogLevel
import core.logging.LoggerHolder
import app.main.BaseApplication
import purchase.FetchBarcodeContinuation
import app.rating.RatingConfig
import app.rating.RatingConfigBuilder
import rating.RatingConfigProvider
import settings.AppSettings
import startup.ActionTracker
import startup.AppStartupTasks
import startup.StartupAction
import app.purchase2.GooglePlayStoreIntent
import app.theme.ModernDarkTheme
import app.theme.Theme

open class BarcodeScannerApp : BaseApplication(), FeedbackConfigProvider, RatingConfigProvider, FetchBarcodeContinuation {
    companion object {
        val app: BarcodeScannerApp
            get() = BaseApplication.getInstance() as BarcodeScannerApp
    }

    override fun onCreate() {
        // Registered before super.onCreate() so that anything logged while the base application
        // initializes already reaches the Android logger.
        LoggerHolder.addLogger(
            AndroidLogger(applicationContext),
            LogLevel.Debug
        )
        super.onCreate()

        val theme = Theme.resolve(ScannerSettings.instance.theme2)
        // Set before any activity is created, so the first screen starts in the night mode that
        // matches the saved theme.
        AppCompatDelegate.setDefaultNightMode(
            if (theme is ModernDarkTheme) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )

        // Promo notification  (STAGED until the paywall config builds)
        // STAGED(promo): if (FirebaseId.enabled) {
        // STAGED(promo):     val config = PromoNotificationConfig(
        // STAGED(promo):         smallIcon = R.drawable.ic_notification,
        // STAGED(promo):         title = resources.getString(R.string.newYearTitle, 30),
        // STAGED(promo):         description = resources.getString(R.string.newYearSubtitle),
        // STAGED(promo):         color = ContextCompat.getColor(this, R.color.accent_green),
        // STAGED(promo):         channelName = "Discounts"
        // STAGED(promo):     )
        // STAGED(promo):     val products = InAppProducts.DEFAULT.products
        // STAGED(promo):     val discountConfigProvider = { PromoScheduler.createDiscountConfig(this) }
        // STAGED(promo):     val additionalPeriods = emptyList<PromoPeriod>()

        // STAGED(promo):     // Black Friday sales may only be configured once
        // STAGED(promo):     if (BlackFridaySales.configured) {
        // STAGED(promo):         // Fails fast on a second configuration in the same process, because
        // STAGED(promo):         // additionalPeriods would otherwise be appended to again.
        // STAGED(promo):         throw IllegalStateException("BlackFridaySales already configured")
        // STAGED(promo):     }
        // STAGED(promo):     BlackFridaySales.configured = true
        // STAGED(promo):     BlackFridaySales.additionalPeriods.addAll(additionalPeriods)
        // STAGED(promo):     BlackFridaySales.notificationConfig = config
        // STAGED(promo):     BlackFridaySales.products = products
        // STAGED(promo):     BlackFridaySales.discountConfigProvider = discountConfigProvider

        // STAGED(promo):     // Update promo state while the process is alive
        // STAGED(promo):     val processLifecycleOwner = ProcessLifecycleOwner.get()
        // STAGED(promo):     // Only resumed activities update promo state; the collection runs in the process
        // STAGED(promo):     // lifecycle scope for as long as the process lives.
        // STAGED(promo):     ActionTracker.flow
        // STAGED(promo):         .filterIsInstance<StartupAction.ActivityResumed>()
        // STAGED(promo):         .map { it.activity }
        // STAGED(promo):         .onEach { activity -> PromoScheduler.updatePromoState(this, activity) }
        // STAGED(promo):         .launchIn(processLifecycleOwner.lifecycleScope)
        // STAGED(promo):     processLifecycleOwner.lifecycle.observe(PromoNotificationObserver(true, this, products))

        // STAGED(promo):     // Debug menu
        // STAGED(promo):     val notificationManager = NotificationManagerCompat.from(this)
        // STAGED(promo):     // Read once at startup, so the debug action's description does not change if the user
        // STAGED(promo):     // later toggles notifications.
        // STAGED(promo):     val isEnabled = notificationManager.areNotificationsEnabled()
        // STAGED(promo):     DebugSettings.addAction(
        // STAGED(promo):         title = "Show Black Friday notification",
        // STAGED(promo):         description = "Notifications are " + if (isEnabled) "enabled" else "disabled"
        // STAGED(promo):     ) { activity -> PromoScheduler.showNotification(activity) }
        // STAGED(promo): }

        // Logging
        val settings = AppSettings.settings
        // Reads the value stored by an earlier run; "undefined" means nothing has been stored yet,
        // so no goal event is logged.
        val sessionType = settings.getStringSetting("SESSION_TYPE", "undefined")
        if (sessionType != "undefined") {
            Logging.logNamedEvent("SessionAppUsageGoal") {
                addString(PropKey.goalUsageSession, sessionType)
            }
        }
        // Overwritten after reading, so the next launch reports "show" unless something else
        // stores another value first.
        settings.setStringSetting("SESSION_TYPE", "show")

        Logging.logNamedEvent("AppOpen") {
            addString(PropKey.appVariant, getString(R.string.app_name))
        }

        // App startup
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            AppStartupTasks.initialize()
        }

        FreemiumManager.onAppStart(this)
    }

    override fun getFeedbackConfig(): FeedbackConfig {
        val theme = Theme.resolve(ScannerSettings.instance.theme2)
        val themeRes = if (theme is ModernDarkTheme) R.style.FeedbackTheme_Dark else R.style.FeedbackTheme

        return FeedbackConfigBuilder().apply {
            useDefaultEmail()
            setTitleRes(themeRes)
            addIssue(R.string.feedbackIssueBugs)
            addIssue(R.string.feedbackIssueSuggestions)
            addIssue(R.string.feedbackIssueAddContent)
            addIssue(R.string.feedbackIssueOther)
            // Rating is offered only when the resolved theme is ModernDarkTheme.
            setRatingEnabled(theme is ModernDarkTheme)

            if (DebugMode.isEnabled()) {
                // App info is attached to feedback only when debug mode is on.
                setAppInfo(app.createDefaultConfig())
            }
        }.build()
    }

    override fun getRatingConfig(): RatingConfig {
        val storeIntent = GooglePlayStoreIntent.createStoreIntentWithParams(this, packageName, emptyList())
        return RatingConfigBuilder(storeIntent).apply {
            style = R.style.InAppReviewTheme
            darkTheme = Theme.resolve(ScannerSettings.instance.theme2) is ModernDarkTheme
            persistenceScope = "v3-"
        }.build()
    }
}
