/*
 * Base application that sets up process-wide singletons while it is constructed and in onCreate,
 * then filters every activity launch made through the application context. Construction sets the
 * static logger, the static instance, ApplicationHolder and the Diagnostics platform object.
 * onCreate then builds a composite logger, the user settings and the PurchaseManager singleton.
 * Both Diagnostics and PurchaseManager throw if they are set up a second time. Configuration and
 * low-memory events are passed on to componentCallbacks, and launches go through AdsState before
 * reaching the platform.
 */
package app.main

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.os.Process
import app.analytics2.FirebaseTracker
import app.application.ApplicationHolder
import app.appopen.AppOpenShowTask
import app.logging.CompositeLogger
import app.logging.EventLogger
import app.logging.LogSetup
import app.purchase2.InAppPurchaseConfig
import app.purchase2.PurchaseManager
import app.purchases.sync.AppsFlyerPurchases
import app.util.toast.ToastHelper
import app.window2.ActivityTracker
import billing.subscription.SubscriptionCache
import com.zenrolio.barcodeplus.BarcodeScannerApp
import com.zenrolio.foundation.android.ExceptionHandler as ZenrolioExceptionHandler
import debug.DebugSettings
import preferences.PreferenceStore
import timing.Clock
import tracking.DebugReporter
import analytics.ErrorReporter as LoggingFacade
import settings.AppSettings
import settings.DefaultSettings
import logging.LogFacade
import logging.LogLevel
import logging.LoggerFactory
import analytics.ConsoleTracker
import diagnostics.Diagnostics
import platform.android.DebugBuildChecker
import platform.android.SharedPreferencesStore
import debug.DebugFlags
import appconfig.ScanHistory
import java.util.LinkedList

abstract class BaseApplication : Application() {

    /**
     * Listeners in this list receive onConfigurationChanged and onLowMemory after the platform's
     * own handling, in the order they were added.
     */
    val componentCallbacks: MutableList<ComponentCallbacks> = LinkedList()
    private val exceptionHandler: ZenrolioExceptionHandler
    private val startupTasks: StartupRegistry
    /**
     * This is lateinit and is only assigned in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userSettings: AppSettings

    companion object {
        @JvmStatic
        lateinit var logger: LogFacade
            private set

        private lateinit var platformInfo: SharedPreferencesStore
        private lateinit var instance: BarcodeScannerApp

        @JvmStatic
        fun getPlatformServices(): PreferenceStore {
            // Created on the first call and reused on every later call.
            if (!::platformInfo.isInitialized) {
                platformInfo = SharedPreferencesStore()
            }
            return platformInfo
        }

        @JvmStatic
        fun getInstance(): BaseApplication {
            // If no application has been constructed yet, the process kills itself rather than
            // returning.
            if (!::instance.isInitialized) {
                Process.killProcess(Process.myPid())
            }
            return instance
        }
    }

    init {
        logger = LoggerFactory.create(javaClass.simpleName, LogLevel.Info)
        // A zero value marks the first construction in this process, so this ActivityTracker is
        // registered only once.
        if (ToastHelper.lastShownMillis == 0L) {
            ToastHelper.lastShownMillis = Clock.now()
            registerActivityLifecycleCallbacks(ActivityTracker(this, AppOpenShowTask(1)))
        }
        // Throws ClassCastException unless the concrete subclass is BarcodeScannerApp.
        instance = this as BarcodeScannerApp
        ApplicationHolder.application = this
        exceptionHandler = ZenrolioExceptionHandler()
        startupTasks = StartupRegistry()
        val debugChecker: DebugBuildChecker = DebugBuildChecker()
        // Diagnostics holds one platform object per process, so a second construction fails here.
        if (Diagnostics.platformSpecific != null) {
            throw UnsupportedOperationException("Cannot Initialize PlatformSpecific twice.")
        }
        Diagnostics.platformSpecific = debugChecker
        val backend = logger.logger
        if (backend.infoEnabled) {
            backend.logFormatted("INFO", "Constructing application")
        }
    }

    /**
     * Returns null when the package lookup fails, because a freshly constructed PackageInfo has no
     * versionName.
     */
    fun getVersionName(): String? {
        val packageInfo: PackageInfo = try {
            packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            PackageInfo()
        }
        return packageInfo.versionName
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        for (cb in componentCallbacks) {
            cb.onConfigurationChanged(newConfig)
        }
    }

    override fun onCreate() {
        val backend = logger.logger
        if (backend.debugEnabled) {
            backend.logFormatted("DEBUG", "OnCreate %d", hashCode())
        }
        super.onCreate()
        // This flag keeps the ActivityTracker tagged with the version name from being registered
        // twice.
        if (!LogSetup.initialized) {
            LogSetup.initialized = true
            val str: String? = getInstance().getVersionName()
            getInstance().registerActivityLifecycleCallbacks(ActivityTracker(str))
        }

        // Each event goes to all of these loggers through the composite; DebugReporter is added
        // only in debug builds.
        val internalLoggers: MutableList<LoggingFacade> = ArrayList()
        internalLoggers.add(EventLogger(this))
        internalLoggers.addAll(
            listOfNotNull(
                FirebaseTracker(this),
                ConsoleTracker(this)
            )
        )
        if (DebugSettings.isDebug()) {
            internalLoggers.add(DebugReporter())
        }
        val compositeLogger = CompositeLogger(internalLoggers)
        exceptionHandler.logger = compositeLogger
        // A diagnostics logger that is already set is kept; only an unset one receives the
        // composite.
        if (Diagnostics.platformSpecific.logger == null) {
            Diagnostics.platform().logger = compositeLogger
        }
        getVersionName()
        packageName
        val preferenceStore: PreferenceStore = SharedPreferencesStore()
        val appSettings = DefaultSettings()
        // userSettings must be assigned before it is handed to exceptionHandler below.
        this.userSettings = AppSettings(preferenceStore, appSettings)
        val appLifecycleObserver = AppLifecycleObserver(this)
        this.startupTasks.register(appLifecycleObserver)
        this.exceptionHandler.config = userSettings

        val diagnostics = Diagnostics.platform() as DebugBuildChecker
        diagnostics.isDebuggable

        val preferenceStore2 = SharedPreferencesStore()
        // One cache instance is handed to both the billing client and the purchase manager.
        val subscriptionCache = SubscriptionCache(preferenceStore2)
        val products = ScanHistory.inAppProducts
        val appContext = applicationContext
        val billingClient = AppsFlyerPurchases(products, appContext, "YOUR_API_KEY", subscriptionCache, true)
        val purchaseConfig = InAppPurchaseConfig(billingClient, subscriptionCache, DebugFlags.inHouseConfiguration)
        // PurchaseManager is a process singleton, so a repeated onCreate throws instead of
        // replacing it.
        if (PurchaseManager.instanceOrNull != null) {
            throw IllegalStateException("Already initialized")
        }
        PurchaseManager.instanceOrNull = PurchaseManager(
            purchaseConfig.client,
            purchaseConfig.storage,
            purchaseConfig.inHouseConfiguration
        )
    }

    final override fun onLowMemory() {
        logger.info(hashCode(), "OnLowMemory %d")
        super.onLowMemory()
        for (component in this.componentCallbacks) {
            component.onLowMemory()
        }
    }

    final override fun onTerminate() {
        val backend = logger.logger
        if (backend.debugEnabled) {
            backend.logFormatted("DEBUG", "OnTerminate %d", hashCode())
        }
        super.onTerminate()
    }

    final override fun startActivities(intents: Array<Intent>) {
        // Unless AdsState accepts the whole array, none of the intents start and the call returns
        // quietly.
        if (AdsState.get().allowsAll(intents)) {
            super.startActivities(intents)
        }
    }

    final override fun startActivities(intents: Array<Intent>, options: Bundle?) {
        if (AdsState.get().allowsAll(intents)) {
            super.startActivities(intents, options)
        }
    }

    final override fun startActivity(intent: Intent) {
        // The intent starts only if AdsState allows it; otherwise the call neither launches nor
        // throws.
        if (AdsState.get().allows(intent)) {
            super.startActivity(intent)
        }
    }

    final override fun startActivity(intent: Intent, options: Bundle?) {
        if (AdsState.get().allows(intent)) {
            super.startActivity(intent, options)
        }
    }
}
