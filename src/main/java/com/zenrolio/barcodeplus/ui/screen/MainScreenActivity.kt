/*
 * The main barcode screen. onCreate first applies debug launch extras, then sets up the view
 * binding, the cross-promotion drawer, the buttons, the view-model flows and the purchase
 * listener. It then takes one of two paths: users upgrading from an old version get the promo
 * dialogs, and everyone else goes through the rating check. showRatingScreenIfNeeded reads the
 * stored rating preferences, stops early in multi-window mode or when offline, and walks a chain
 * of rules to a RatingState; when that state says to show, it records the attempt, count and date.
 * updateTitleText colours the title according to purchase state, and openImagePicker tries a
 * gallery app, then the photo picker, then shows a toast.
 */
package com.zenrolio.barcodeplus.ui.screen

import analytics.AnalyticsProvider
import android.content.Context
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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.main.AdsState
import app.main.AdsState as ActivityLaunchGuard
import app.main.BaseApplication
import app.barcode.history.BarcodeSelectionFragment
import dialogs.MessageDialog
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
import app.rating.RatingStoreUtils.recordElapsedRatingTime as migrateStoreTimeMark
import app.rating.allowOffline
import app.rating.noTransition
import com.google.android.ump.ConsentInformation
import config.PurchaseConfig
import connectivity.ConnectivityWrapper
import crosspromotion.CrossPromotionApp as CrossPromoApp
import app.drawer2.CrossPromoDrawerSetup
import debug.DebugMode
import app.util.Errors.missingImplementation
import app.barcode.action.InsetsHandler
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import database.AppDatabaseHolder
import repository.BarcodeRepository
import listeners.PurchaseListenerAdapter
import app.logging.Logging as Logger
import app.barcode.screen.ActivityBindingFunction
import app.barcode.screen.ActivityFlow
import app.barcode.screen.ScanResultTask
import app.barcode.screen.AdsActivity
import app.barcode.screen.BarcodeListViewModel
import app.barcode.screen.CreationExtrasProvider
import app.barcode.screen.MainScreenResultListener as MainScreenCallback
import app.barcode.screen.MainScreenClickListener
import app.barcode.screen.MainScreenMenuAction as PromoAction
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
import app.purchase2.InAppProducts
import promo.PromoDialogs
import app.purchase2.PurchaseManager
import app.text2.ViewUtils2.ratingShowEvent as ratingScreenShownEvent
import feedback.SelectionStore as RatingPreferences
import app.themes.ThemesContract as ScannerContract
import app.window.SdkExtensionVersions
import app.promo.InHouseAdClickListener as SearchFieldClickListener
// STAGED: import startup.hooks.StartupHook
// STAGED: import startup.process.StartupProcessor
import preferences.PromoPreferences as PromoState
import version.Version
import app.viewbinding.ActivityViewBinder
import viewbinding.viewBinding
import app.extensions.doOnApplyWindowInsets
import java.util.Locale

/**
 * The screen activity; ad setup comes from AdsActivity through initializeAds and the onAdsStart
 * override.
 */
class MainScreenActivity : AdsActivity() {

    var retryCount = 0

    /**
     * A delegate that binds the layout's views through ActivityMainScreenBinding; onCreate reads
     * it only after setContentView.
     */
    val binding: ActivityMainScreenBinding by viewBinding(
        ActivityBindingFunction(ActivityViewBinder(ActivityMainScreenBinding::class.java, RootViewLookup(-1, this)))
    )

    /**
     * Created on first access, from ScreenFactory(this, 1) with the store and extras from the
     * given providers; onCreate first touches it when it subscribes to its flows.
     */
    val viewModel: BarcodeListViewModel by ViewModelLazy(
        BarcodeListViewModel::class,
        ViewModelStoreGetter(this),
        { ScreenFactory(this, 1)() as ViewModelProvider.Factory },
        CreationExtrasProvider(null, this)
    )

    /**
     * All launchers are registered as fields, because registerForActivityResult must run before
     * the activity is started; each passes its result to MainScreenCallback under its own number.
     * openImagePicker launches this one with an ACTION_PICK intent.
     */
    val pickImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainScreenCallback(this, 2))

    /**
     * Requests one runtime permission and delivers the granted flag to MainScreenCallback number
     * 3.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), MainScreenCallback(this, 3))

    /**
     * A second single-permission request, with its result going to MainScreenCallback number 4.
     */
    val storagePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), MainScreenCallback(this, 4))

    /**
     * The photo picker, when no gallery app answers ACTION_PICK. Its intent carries
     * allow_start_activity, as the app's other intents to other apps do, to pass the base's gate.
     */
    val pickMediaLauncher = registerForActivityResult(object : ActivityResultContracts.PickVisualMedia() {
        // The extra is added on top of whatever intent the library contract builds, so the library
        // still chooses the picker variant.
        override fun createIntent(context: Context, input: PickVisualMediaRequest) =
            super.createIntent(context, input).putExtra(AdsState.EXTRA_ALLOW_START_ACTIVITY, true)
    }, MainScreenCallback(this, 5))

    /**
     * Launches the screen described by ScannerContract; its result goes to MainScreenCallback
     * number 6.
     */
    val contentLauncher = registerForActivityResult(ScannerContract(), MainScreenCallback(this, 6))

    /** The barcode store; a scanned image's code is saved through it. */
    val lazyState = lazy { BarcodeRepository(AppDatabaseHolder.database) }

    /**
     * Stays true until onCreate has finished wiring the screen, and is cleared just before
     * initializeAds.
     */
    var isFirstCreate = true

    /**
     * Added to the back dispatcher at the end of onCreate on both the promo path and the rating
     * path.
     */
    val backPressedCallback = MainScreenBackCallback(this)

    /**
     * Starts the promo dialogs for users upgrading from a version below 1.8.0.
     */
    val launchHelper = PromoDialogs()

    /**
     * The order matters: splash and debug flags come before super.onCreate, the view setup comes
     * before any path that returns early, and the back callback is added last on every path.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // STAGED(start): StartupProcessor.process(this)
        // STAGED(start): StartupHook.attach(this)

        val splashScreen = installSplashScreen()
        // installSplashScreen must be called before super.onCreate; the splash stays up while
        // MainScreenCallback number 7 reports true.
        splashScreen.setKeepOnScreenCondition(MainScreenCallback<Any?>(this, 7))

        val launchIntent = intent
        // Only in debug mode do launch extras switch features. Each disable flag defaults to
        // false, so a missing extra leaves its feature on; for example, disableAds=true sets
        // enableAds to false. enablePRO and displayDebugOnStart default to off.
        if (DebugMode.isEnabled()) {
            PurchaseConfig.enableRating = !launchIntent.getBooleanExtra(EXTRA_DISABLE_RATING, false)
            PurchaseConfig.enableAds = !launchIntent.getBooleanExtra(EXTRA_DISABLE_ADS, false)
            PurchaseConfig.enableSubscription = !launchIntent.getBooleanExtra(EXTRA_DISABLE_SUBSCRIPTION, false)
            PurchaseConfig.applyDialogs = !launchIntent.getBooleanExtra(EXTRA_DISABLE_DIALOGS, false)
            PurchaseConfig.applyConsent = !launchIntent.getBooleanExtra(EXTRA_DISABLE_CONSENT, false)
            PurchaseConfig.displayDebugOnStart = launchIntent.getBooleanExtra(EXTRA_DISPLAY_DEBUG_ON_START, false)
            PurchaseConfig.enablePRO = launchIntent.getBooleanExtra(EXTRA_INCLUDE_PRO, false)
        }

        // Runs after the flags are set, so the base onCreate already sees them.
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main_screen)

        val screenBinding = binding
        // The insets handler gets the binding so it can pad the screen's views.
        screenBinding.root.doOnApplyWindowInsets(InsetsHandler(6, this, screenBinding))

        val drawer = binding.crossPromotionDrawer
        // The drawer lists these eight apps in this order.
        val promoApps = listOf(
            CrossPromoApp.FLASHLIGHT,
            CrossPromoApp.WOOD_BLOCK_PUZZLE,
            CrossPromoApp.AUDIO_EDITOR,
            CrossPromoApp.INTERVAL_TIMER,
            CrossPromoApp.SUDOKU,
            CrossPromoApp.SOUND_RECORDER,
            CrossPromoApp.FRACTION,
            CrossPromoApp.CALC_PLUS
        )
        val onPromoAppClick = MainScreenCallback<Any?>(this, 1)
        drawer.enableCrossPromotion(true)
        // The drawer's child at index 1 is the list container, and it must be empty when it is
        // filled; any existing content throws IllegalStateException.
        val drawerContainer = drawer.getChildAt(1) as ViewGroup
        if (drawerContainer.childCount != 0) {
            throw IllegalStateException("Drawer container already has content")
        }
        // With no view-tree lifecycle owner the drawer stays empty. Otherwise it is filled in a
        // coroutine tied to that owner's lifecycle, which cancels the fill if that lifecycle is
        // destroyed.
        val drawerOwner = drawer.findViewTreeLifecycleOwner()
        if (drawerOwner != null) {
            val drawerScope = drawerOwner.lifecycleScope
            val fillDrawer = CrossPromoDrawerSetup(drawer, promoApps, drawerContainer, onPromoAppClick)
            drawerScope.launch { fillDrawer.run() }
        }

        updateTitleText()

        // One listener class serves the toolbar, search and action buttons, with indices 0 to 8
        // spread across them.
        binding.menuButton.setOnClickListener(MainScreenClickListener(this, 0))
        binding.historyButton.setOnClickListener(MainScreenClickListener(this, 1))
        binding.crossPromotionButton.setOnClickListener(MainScreenClickListener(this, 2))
        binding.favoritesButton.setOnClickListener(MainScreenClickListener(this, 3))

        // Results posted under this key reach the callback only while this activity is at least
        // started.
        supportFragmentManager.setFragmentResultListener("REQUEST_KEY_TOOLBAR_MENU", this, MainScreenCallback<Any?>(this, 0))

        val searchBinding = binding
        searchBinding.generateButton.setOnClickListener(MainScreenClickListener(this, 4))
        searchBinding.createButton.setOnClickListener(MainScreenClickListener(this, 5))
        // The watcher gets the whole binding, so typing can update the search views directly.
        searchBinding.searchField.addTextChangedListener(SearchTextWatcher(searchBinding, this))
        searchBinding.searchDeleteButton.setOnClickListener(SearchFieldClickListener(searchBinding, 1))

        val actionsBinding = binding
        actionsBinding.searchButton.setOnClickListener(MainScreenClickListener(this, 6))
        actionsBinding.cameraButton.setOnClickListener(MainScreenClickListener(this, 7))
        actionsBinding.importButton.setOnClickListener(MainScreenClickListener(this, 8))
        actionsBinding.selectionDeleteButton.setOnClickListener { deleteSelectedCodes() }

        // These collectors live in lifecycleScope, so they keep running until the activity is
        // destroyed, not just while it is visible.
        viewModel.isSearchMode.onEach(SearchVisibilityUpdater(this)).launchIn(lifecycleScope)
        viewModel.selectionMode.onEach(SelectionVisibilityUpdater(this)).launchIn(lifecycleScope)
        viewModel.selectedCount.onEach(ScanCountCollector(this)).launchIn(lifecycleScope)
        // A code read from a picked image, while the screen is in front, is saved and its result
        // screen opened (BarcodeResultCoroutine in its Kotlin form).
        ActivityFlow(viewModel.imageScanResults, this)
            .onEach {
                // Each emission must be a Pair whose second element is an ML Kit Barcode; the
                // bitmap may be null.
                val (bitmap, barcode) = it as Pair<*, *>
                // Each result is handled in its own coroutine, so a slow save does not hold up the
                // next emission.
                lifecycleScope.launch { ScanResultTask(bitmap as android.graphics.Bitmap?, barcode as com.google.mlkit.vision.barcode.common.Barcode, this@MainScreenActivity)(this) }
            }
            .launchIn(lifecycleScope)

        // The listener is registered with this activity as its owner.
        val purchaseListener = ScreenFactory(this, 0)
        PurchaseManager.getInstance().addListener(this, PurchaseListenerAdapter(purchaseListener, 1))

        // Watches the corner camera view so that ViewDetachListener reacts when the view is
        // detached.
        binding.cornerCamera.addOnAttachStateChangeListener(ViewDetachListener(this))

        isFirstCreate = false
        initializeAds()

        // The debug menu opens on top of this screen once setup is done.
        if (PurchaseConfig.displayDebugOnStart) {
            startActivity(Intent(null, null, this, DebugMenuActivity::class.java))
        }


        // Users updating from a version before 1.8.0 get the promo dialogs instead of the rating screen
        if (PurchaseConfig.applyDialogs) {
            // When no previous version is stored, the promo branch is skipped and the rating check
            // runs.
            val prevVersion = BaseApplication.getInstance().userSettings.preferences.getString("application.prev_version", null)
            if (prevVersion != null) {
                // For example, a stored "1.7.3" compares below "1.8.0", so the promos start unless
                // they were already shown. A stored "1.8.0" compares equal and falls through to
                // the rating check.
                if (Version.parse(prevVersion).compareWith(Version.parse("1.8.0")) < 0 && !PromoState.isPromoShown()) {
                    val promoAction = PromoAction(this, 2)
                    val promoScope = lifecycleScope
                    launchHelper.launchPromosWhenFirstInitialized(this, promoAction, promoScope)
                    // The back callback is added here too, because the return below skips the
                    // registration at the end of onCreate; the rating check is skipped on this
                    // path.
                    onBackPressedDispatcher.addCallback(this, backPressedCallback)
                    return
                }
            }
        }

        // ratingShown is process-wide, so the check is skipped while it is true, and also whenever
        // rating is disabled.
        if (!ratingShown && PurchaseConfig.enableRating) {
            showRatingScreenIfNeeded()
        }
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * The analytics property and the stored-time migration always run. The screen opens only when
     * it is not in multi-window mode, the device is online or offline use is allowed, and the rule
     * chain returns a state that says to show.
     */
    private fun showRatingScreenIfNeeded() {
        // The application must implement RatingConfigProvider; a failed cast or lookup is passed
        // to missingImplementation.
        val config = runCatching {
            (BaseApplication.getInstance() as RatingConfigProvider).getRatingConfig()
        }.getOrElse { missingImplementation(RatingConfigProvider::class.java) }

        val storageName = config.persistenceScope
        val ratingSettings = DefaultRatingSettings(storageName)
        val preferences = ratingSettings.preferences
        // A stored value that matches no RatingChoice counts as NONE, and only RATE_APP reports
        // "true" for app_rated.
        val userChoice = preferences.getInt(0, "RATING_USER_CHOICE")
        val choice = RatingChoice.entries.firstOrNull { it.value == userChoice }
        val appRated = if ((choice ?: RatingChoice.NONE) == RatingChoice.RATE_APP) "true" else "false"
        AnalyticsProvider.getInstance().getAnalytics().setUserProperty("app_rated", appRated)
        // When the store time-mark key exists, the last rating value is passed to
        // migrateStoreTimeMark.
        if (preferences.contains("RATING_STORE_TIME_MARK")) {
            migrateStoreTimeMark(ratingSettings, preferences.getInt(0, "RATING_VALUE"))
        }
        // This return comes after the analytics and migration steps, so those still run in
        // multi-window mode.
        if (isInMultiWindowMode) {
            return
        }

        // A missing ConnectivityManager throws instead of being treated as offline.
        val systemConnectivityManager = ContextCompat.getSystemService(this, ConnectivityManager::class.java)
            ?: throw IllegalStateException("The service ConnectivityManager could not be retrieved.")
        val connectivityManager = ConnectivityWrapper(systemConnectivityManager).connectivityManager
        // Failures in reading the active network or its capabilities are caught and count as no
        // network.
        val network = runCatching { connectivityManager.activeNetwork }.getOrNull()
        val networkType = if (network != null) {
            val capabilities = runCatching {
                checkNotNull(connectivityManager.getNetworkCapabilities(network))
            }.getOrNull()
            // The first matching transport wins. For example, a VPN running over Wi-Fi reports
            // WIFI, because WIFI is checked before VPN.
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
        // UNDEFINED counts as offline, and so does a network whose transport is none of the five
        // listed; either way the screen is skipped unless config.allowOffline is set.
        if (networkType == NetworkType.UNDEFINED && !config.allowOffline) {
            return
        }

        // The first matching rule decides. RatingState carries whether to show and an attempt
        // number, where -1 means no attempt is stored.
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
            // A last rating of 1 to 4 waits for the 4-star interval. A 5 is suppressed while
            // storeTime lies between SHORT_DURATION and LONG_DURATION, and otherwise waits for the
            // 5-star interval. Any other value takes the first-time path.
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
                // && binds tighter than ||. The fast track needs 3 launches; the normal track
                // needs 5 launches and 2 days since first launch; both need the screen not yet
                // displayed. For example, 5 launches on day 1 of the normal track falls through to
                // the rules below.
                if (isFastTrack && actionCount >= 3 && !isPostponed ||
                    !isFastTrack && actionCount >= 5 &&
                    RatingShowCondition.hasDaysPassed(2, condition.firstLaunchDate) && !isPostponed
                ) {
                    RatingState(true, -1)
                } else if (RatingShowCondition.hasDaysPassed(90, condition.shownDate)) {
                    RatingState(true, -1)
                } else {
                    // The retry ladder is checked from the longest interval down, and a step fires
                    // only while the stored RATING_ATTEMPT is below its number. For example, with
                    // attempt 1 stored, when only the (5, 10) and (3, 5) intervals have passed,
                    // the screen shows as attempt 2. After attempt 4 no step can fire.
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
            if (attempt != -1) {
                // The attempt is stored before the screen launches, through a fresh settings
                // object for the same storage name.
                DefaultRatingSettings(storageName).preferences.putInt(attempt, "RATING_ATTEMPT")
            }
            EmpowerRatingScreen.isClosed = false
            // This uses the older startActivityForResult, so the result is matched by request code
            // 3669 and not by a launcher.
            startActivityForResult(FeedbackResultContract().createIntent(this, config), 3669)
            if (!config.noTransition) {
                overridePendingTransition(2130772018, 2130772019)
            }
            // The show count is read before the increment below, so the event carries the count
            // from before this showing.
            Logger.logEvent(
                ratingScreenShownEvent(
                    preferences.getInt(0, "RATING_VALUE"),
                    preferences.getInt(0, "RATING_SHOW_COUNT").toString()
                )
            )
            // Bookkeeping for this showing: the displayed flag, the launch number taken from the
            // app settings, the show count plus one (for example 2 becomes 3), and the current
            // time.
            preferences.putBoolean("RATING_SCREEN_DISPLAYED", true)
            preferences.putInt(ratingSettings.appSettings.launchCount, "RATING_SHOWN_LAUNCH_NUMBER")
            preferences.putInt(preferences.getInt(0, "RATING_SHOW_COUNT") + 1, "RATING_SHOW_COUNT")
            preferences.putLong("RATING_SHOWN_DATE", System.currentTimeMillis())
        }
    }

    /**
     * The adaptive settings view is shown only when UMP reports that privacy options are REQUIRED;
     * if the view is absent, nothing happens.
     */
    override fun onAdsStart() {
        val view = findViewById<View>(R.id.adaptive_settings)
        view?.isVisible = consentManager.consentInformation
            .privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
    }

    /**
     * The title counts as pro when any default product is purchased, the "Pro" entitlement is
     * held, or debug enablePRO is set.
     */
    fun updateTitleText() {
        val titleView = binding.appTitle
        val proProducts = InAppProducts.DEFAULT.products
        val purchaseManager = PurchaseManager.getInstance()
        val hasPurchase = proProducts.any { purchaseManager.isPurchased(it) }
        val hasProEntitlement = PurchaseManager.hasEntitlement("Pro")
        val text: CharSequence
        if (hasPurchase || hasProEntitlement || PurchaseConfig.enablePRO) {
            val title = getString(R.string.app_title_2_alt_v2).uppercase(Locale.ROOT)
            var spanned = buildTitleSpan(title)
            val displayMetrics = resources.displayMetrics
            // The available width is the screen width minus the spacer on both sides; for example,
            // 1080 px minus 2 × 48 px leaves 984 px. A pro title measured wider than that, app
            // name included, is rebuilt from the shorter plus_subtitle.
            val maxWidth = displayMetrics.widthPixels -
                    resources.getDimensionPixelSize(R.dimen.core_spacer_space_xxxlarge) * 2
            if (!(maxWidth >= binding.appTitle.paint.measureText(spanned.toString()))) {
                spanned = buildTitleSpan(getString(R.string.plus_subtitle).uppercase(Locale.ROOT))
            }
            text = spanned
        } else {
            val title = getString(R.string.app_title_2_alt_v2).uppercase(Locale.ROOT)
            val spannable = SpannableString(title)
            // Highlight everything after "QR", or after "二" in titles without it
            val separatorIndex = if (title.contains("qr", ignoreCase = true)) {
                title.indexOf("qr", ignoreCase = true) + 2
            } else {
                title.indexOf("二") + 1
            }
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.core_component_main_screen_title)),
                separatorIndex,
                title.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = spannable
        }
        titleView.text = text
    }

    /**
     * Builds the subtitle in the subtitle colour, then an uncoloured space, then the uppercased
     * plus_title in the title colour, and returns an immutable copy.
     */
    fun buildTitleSpan(subtitle: String): SpannedString {
        val appName = getString(R.string.plus_title).uppercase(Locale.ROOT)
        val builder = SpannableStringBuilder()
        val subtitleSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.core_component_main_screen_subtitle))
        val start = builder.length
        builder.append(subtitle)
        builder.setSpan(subtitleSpan, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(' ')
        val appNameSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.core_component_main_screen_title))
        val start2 = builder.length
        builder.append(appName)
        builder.setSpan(appNameSpan, start2, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return SpannedString(builder)
    }

    /**
     * The selection bar's delete: once confirmed, each list page deletes the codes selected in it,
     * and the screen leaves selection mode.
     */
    fun deleteSelectedCodes() {
        // Nothing is deleted until the positive button is pressed.
        val dialog = MessageDialog(this, titleResId = R.string.history_delete_title, messageResId = R.string.delete_message, positiveTextRes = R.string.action_delete)
        // Only fragments nested one level inside the activity's top-level fragments are searched,
        // and those without a view are skipped. Selection mode is turned off after the deletes.
        dialog.onPositiveClick = {
            supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<BarcodeSelectionFragment>()
                .filter { it.view != null }
                .forEach { it.deleteSelection() }
            viewModel.setSelectionMode(false)
        }
        dialog.show()
    }

    fun openImagePicker() {
        val intent = Intent()
        intent.action = Intent.ACTION_PICK
        intent.type = "image/*"
        ActivityLaunchGuard.getInstance()
        intent.putExtra("allow_start_activity", true)
        // When no activity answers the image ACTION_PICK, the photo picker is tried instead.
        if (intent.resolveActivity(packageManager) != null) {
            pickImageLauncher.launch(intent)
        } else {
            // Fall back to the photo picker when available
            val sdkInt = Build.VERSION.SDK_INT
            // On API 33 and above, or API 30 and above with extension version 2 or higher, the
            // picker launches directly. Otherwise it launches only if one of the two PICK_IMAGES
            // actions resolves.
            if (sdkInt < 33 && (sdkInt < 30 || SdkExtensionVersions.getExtensionVersion30() < 2)) {
                if (packageManager.resolveActivity(
                        Intent("androidx.activity.result.contract.action.PICK_IMAGES"),
                        1114112
                    ) == null
                ) {
                    if (packageManager.resolveActivity(
                            Intent("com.google.android.gms.provider.action.PICK_IMAGES"),
                            1114112
                        ) == null
                    ) {
                        val app = BaseApplication.getInstance()
                        // The toast is posted to the main looper with the application context,
                        // since this branch returns without launching anything.
                        Handler(Looper.getMainLooper()).post(ToastRunnable(app, R.string.general_app_not_installed, 0))
                        return
                    }
                }
            }
            // The picker is limited to images, and its result goes to MainScreenCallback number 5.
            pickMediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }

    companion object {

        /**
         * Shared by every instance in the process; while it is true, onCreate skips the rating
         * check.
         */
        var ratingShown = false

        /** The screen's delegated properties (binding, view model), as Kotlin lists them for reflection. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<*>> = arrayOf(MainScreenActivity::binding, MainScreenActivity::viewModel)

        /** Cleared when the themes screen returns, whatever it returns. */
        var themeRequestInProgress = false

        /**
         * These extra names are read only when debug mode is on.
         */
        private const val EXTRA_INCLUDE_PRO = "enablePRO"
        private const val EXTRA_DISPLAY_DEBUG_ON_START = "displayDebugOnStart"
        private const val EXTRA_DISABLE_RATING = "disableRating"
        private const val EXTRA_DISABLE_ADS = "disableAds"
        private const val EXTRA_DISABLE_SUBSCRIPTION = "disableSubscription"
        private const val EXTRA_DISABLE_DIALOGS = "disableDialogs"
        private const val EXTRA_DISABLE_CONSENT = "disableConsent"
    }
}
