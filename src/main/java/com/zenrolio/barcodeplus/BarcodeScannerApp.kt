/*
 * Runs process-wide setup when the app starts and serves the feedback and rating configurations.
 * onCreate first registers an Android logger, then runs the base initialization, then maps the
 * stored theme to a night mode. When FirebaseId.enabled is set, it configures the BlackFridaySales
 * singleton once, refreshes promo state each time an activity resumes, and adds a debug menu
 * action. Next it logs a usage-goal event carried over from the previous launch, and an AppOpen
 * event. Last, it starts background startup tasks without waiting for them and notifies
 * FreemiumManager. The feedback and rating getters read the same theme setting again on each call,
 * so they follow later theme changes.
 */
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
import discounts.PromoNotificationObserver
import discounts.PromoPeriod
import promo2.PromoScheduler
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
        /**
         * Casts the instance held by BaseApplication, so reading this fails with
         * ClassCastException if that instance is some other BaseApplication subclass.
         */
        val app: BarcodeScannerApp
            get() = BaseApplication.getInstance() as BarcodeScannerApp
    }

    override fun onCreate() {
        // Added before super.onCreate(), so any logging done during the base class's
        // initialization already reaches this Debug-level Android logger.
        LoggerHolder.addLogger(
            AndroidLogger(applicationContext),
            LogLevel.Debug
        )
        super.onCreate()

        val theme = Theme.resolve(ScannerSettings.instance.theme2)
        // Only ModernDarkTheme forces night mode; every other resolved theme forces day mode, so
        // the system dark setting is never followed.
        AppCompatDelegate.setDefaultNightMode(
            if (theme is ModernDarkTheme) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )

        // Promo notification
        if (FirebaseId.enabled) {
            val config = PromoNotificationConfig(
                smallIcon = R.drawable.ic_notification,
                title = resources.getString(R.string.newYearTitle, 30),
                description = resources.getString(R.string.newYearSubtitle),
                color = ContextCompat.getColor(this, R.color.accent_green),
                channelName = "Discounts"
            )
            val products = InAppProducts.DEFAULT.products
            // Kept as a lambda, so a fresh discount config is built from this context each time
            // BlackFridaySales invokes it, not once here.
            val discountConfigProvider = { PromoScheduler.createDiscountConfig(this) }
            val additionalPeriods = emptyList<PromoPeriod>()

            // Black Friday sales may only be configured once
            if (BlackFridaySales.configured) {
                // Throws instead of overwriting, so the assignments below happen at most once
                // while the flag stays set.
                throw IllegalStateException("BlackFridaySales already configured")
            }
            BlackFridaySales.configured = true
            // Appends to whatever the list already holds; with the empty list above it adds
            // nothing.
            BlackFridaySales.additionalPeriods.addAll(additionalPeriods)
            BlackFridaySales.notificationConfig = config
            BlackFridaySales.products = products
            BlackFridaySales.discountConfigProvider = discountConfigProvider

            // Update promo state while the process is alive
            val processLifecycleOwner = ProcessLifecycleOwner.get()
            // Every ActivityResumed action passes its activity to updatePromoState, and collection
            // lasts as long as the process lifecycleScope.
            ActionTracker.flow
                .filterIsInstance<StartupAction.ActivityResumed>()
                .map { it.activity }
                .onEach { activity -> PromoScheduler.updatePromoState(this, activity) }
                .launchIn(processLifecycleOwner.lifecycleScope)
            // The observer gets the same product list that was stored in BlackFridaySales above.
            processLifecycleOwner.lifecycle.observe(PromoNotificationObserver(true, this, products))

            // Debug menu
            val notificationManager = NotificationManagerCompat.from(this)
            // Read once at startup, so the debug action's description does not change if the user
            // toggles notifications later.
            val isEnabled = notificationManager.areNotificationsEnabled()
            DebugSettings.addAction(
                title = "Show Black Friday notification",
                description = "Notifications are " + if (isEnabled) "enabled" else "disabled"
            ) { activity -> PromoScheduler.showNotification(activity) }
        }

        // Logging
        val settings = AppSettings.settings
        val sessionType = settings.getStringSetting("SESSION_TYPE", "undefined")
        if (sessionType != "undefined") {
            Logging.logNamedEvent("SessionAppUsageGoal") {
                addString(PropKey.goalUsageSession, sessionType)
            }
        }
        // After this, the next launch logs the goal as "show" unless something else rewrites the
        // setting in between.
        settings.setStringSetting("SESSION_TYPE", "show")

        Logging.logNamedEvent("AppOpen") {
            addString(PropKey.appVariant, getString(R.string.app_name))
        }

        // App startup
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            // Runs in a new IO scope tied to no lifecycle, and onCreate does not wait for it, so
            // these tasks may still be running when FreemiumManager.onAppStart is called.
            AppStartupTasks.initialize()
        }

        FreemiumManager.onAppStart(this)
    }

    override fun getFeedbackConfig(): FeedbackConfig {
        val theme = Theme.resolve(ScannerSettings.instance.theme2)
        // The dark feedback style is chosen only for ModernDarkTheme, which matches the night mode
        // rule in onCreate.
        val themeRes = if (theme is ModernDarkTheme) R.style.FeedbackTheme_Dark else R.style.FeedbackTheme

        return FeedbackConfigBuilder().apply {
            useDefaultEmail()
            setTitleRes(themeRes)
            addIssue(R.string.feedbackIssueBugs)
            addIssue(R.string.feedbackIssueSuggestions)
            addIssue(R.string.feedbackIssueAddContent)
            addIssue(R.string.feedbackIssueOther)
            // Rating inside the feedback screen is offered only when ModernDarkTheme is active.
            setRatingEnabled(theme is ModernDarkTheme)

            if (DebugMode.isEnabled()) {
                // App info is attached only while debug mode is on.
                setAppInfo(app.createDefaultConfig())
            }
        }.build()
    }

    override fun getRatingConfig(): RatingConfig {
        // Builds the store intent for this app's own package, with no extra parameters.
        val storeIntent = GooglePlayStoreIntent.createStoreIntentWithParams(this, packageName, emptyList())
        return RatingConfigBuilder(storeIntent).apply {
            style = R.style.InAppReviewTheme
            darkTheme = Theme.resolve(ScannerSettings.instance.theme2) is ModernDarkTheme
            persistenceScope = "v3-"
        }.build()
    }
}
