/*
 * Base activity that shows one banner ad inside the layout's adsContainer frame and starts the
 * screen's other ads once the stop-reason flow allows them. When billing is ready, it either hides
 * the container or builds a new BannerAdView wired to visibilityHandler, and a product update
 * tears that banner down again. onStateChanged calls markReady, which sets isReady once and calls
 * initializeAds. initializeAds checks readiness, whether ads are active and the device blacklist,
 * then calls initAds. It then runs the queued provider initializers through ProviderRegistry the
 * first time, or on later calls posts straight to refreshBanner on the UI thread.
 */
package ads

import app.advertising.SubscriptionBaseActivity
import android.os.Bundle
import android.view.View
import app.purchase2.PurchaseManager
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import app.ads2.BannerAdFactory
import app.ads2.BannerAdView
import app.ads2.BannerContainerConfiguration
import app.ads.banner.BannerConfigHolder
import app.ads.banner.BannerViewFactory
import androidx.lifecycle.lifecycleScope
import com.zenrolio.barcodeplus.R
import kotlinx.coroutines.launch
import task.StartupTask
import billing.subscription.Product
import consent.StopReason
import device.DeviceBlacklist
import diagnostics.Diagnostics
import java.util.LinkedList
import kotlin.properties.Delegates
import logging.LogLevel
import logging.LoggerFactory
import app.startup.initAll
import app.startup.ProviderRegistry

abstract class BannerAdsActivity : SubscriptionBaseActivity {

    /**
     * Used only to warn when a blacklisted device stops ads from starting.
     */
    private val logger = LoggerFactory.create("ExampleAdsActivity", LogLevel.Info)

    // Views
    private lateinit var adsViewContainer: FrameLayout
    /**
     * Null until onBillingReady builds a banner while ads are active; onProductUpdated and each
     * rebuild clear it again.
     */
    private var bannerView: BannerAdView? = null

    // Logic
    private val visibilityHandler = VisibilityHandler(this) { state ->
        if (isBannerVisible != state) {
            // Only a change is stored and forwarded, so repeated reports of the same state never
            // call onBannerVisibilityChanged twice in a row.
            isBannerVisible = state
            onBannerVisibilityChanged(state)
        }
    }

    /**
     * Hook for subclasses, called only when the banner's visibility actually changes; the default
     * does nothing.
     */
    open fun onBannerVisibilityChanged(isVisible: Boolean) {}

    /**
     * Last visibility reported by the banner through visibilityHandler; starts false.
     */
    var isBannerVisible: Boolean = false

    // State
    var isReady: Boolean = false

    /**
     * Starts true and gates initializeAds; every assignment, even of the same value, reruns
     * initializeAds when isReady is set.
     */
    private var readyToInitialize by Delegates.observable(true) { _, _, _ ->
        if (isReady) {
            initializeAds()
        }
    }

    /**
     * Shared defaults returned by the overridable getters, created once per activity.
     */
    private val defaultBannerContainerConfiguration = BannerContainerConfiguration()
    private val defaultBannerPolicy: BannerViewFactory = BannerConfigHolder.getDefaultListener()

    constructor()
    /**
     * Passes the layout resource to the base class.
     */
    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    open fun getBannerContainerConfiguration(): BannerContainerConfiguration = defaultBannerContainerConfiguration
    open fun getBannerViewFactory(): BannerViewFactory = defaultBannerPolicy
    abstract fun getBannerAdapter(): BannerAdFactory

    /** Whether this screen has ads at all. */
    open val isAdsEnabled: Boolean
        get() = true

    /** The screen's own rule for showing ads now. */
    open fun shouldShowAds(): Boolean = true

    /** Runs in onCreate, before anything of the ads starts. */
    open fun onInitialize() {}

    /** Starts the screen's other ads (app open, interstitial, native) once ads may start. */
    open fun initAds() {}

    /** Runs in onResume while the screen shows ads. */
    open fun onResumeAds() {}

    /** Runs in onDestroy: stops what initAds started. */
    open fun onDestroyAds() {}

    /**
     * Ads are active for this screen: it has ads, its rule allows them, and the user has not
     * bought premium.
     */
    final override fun isSubscriptionActive(): Boolean =
        isAdsEnabled && shouldShowAds() && PurchaseManager.instanceOrNull?.inHouseConfiguration?.shouldShowAds() == true

    /**
     * onInitialize runs after the base onCreate, so the base setup is complete first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onInitialize()
    }

    override fun onResume() {
        super.onResume()
        // Resume hooks run only while ads are active for this screen.
        if (isSubscriptionActive()) {
            onResumeAds()
        }
    }

    override fun onDestroy() {
        // Ad teardown runs before the base onDestroy.
        onDestroyAds()
        super.onDestroy()
    }

    override fun onProductUpdated() {
        // The listener is detached before the banner is dropped, so a late load result cannot
        // change isBannerVisible.
        bannerView?.setBannerLoadListener(null)
        bannerView = null
        // The container is assigned only in onBillingReady, so before that there is nothing to
        // clear.
        if (::adsViewContainer.isInitialized) {
            adsViewContainer.removeAllViews()
            adsViewContainer.visibility = View.GONE
        }
    }

    final override fun onBillingReady() {
        // The layout must contain R.id.adsContainer, or the !! throws.
        adsViewContainer = findViewById<FrameLayout>(R.id.adsContainer)!!
        val subscriptionActive = isSubscriptionActive()
        if (!subscriptionActive) {
            adsViewContainer.visibility = View.GONE
        } else {
            adsViewContainer.visibility = View.VISIBLE
            // Removes any earlier banner and its listener, so repeated billing callbacks leave
            // exactly one banner in the container.
            adsViewContainer.removeAllViews()
            bannerView?.setBannerLoadListener(null)
            bannerView = null

            val bannerView = BannerAdView(
                activity = this,
                bannerConfiguration = getBannerAdapter(),
                inHouseConfiguration = getBannerViewFactory(),
                containerConfiguration = getBannerContainerConfiguration()
            )
            bannerView.setBannerLoadListener(visibilityHandler)
            this.bannerView = bannerView

            adsViewContainer.addView(bannerView)
            // Full width and wrapped height; reassigning layoutParams is what applies the changed
            // values.
            with(adsViewContainer.layoutParams as ViewGroup.LayoutParams) {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                adsViewContainer.layoutParams = this
            }
        }
    }

    /**
     * After a restore, the banner is rebuilt first and then the other ads get a chance to start.
     */
    final override fun onProductRestored(product: Product) {
        onBillingReady()
        initializeAds()
    }

    open fun onStateChanged(reason: StopReason, forced: Boolean) {
        // Forced stops never mark the screen ready.
        if (forced) return
        // Of the listed reasons, only Disabled leaves the screen waiting; every other one marks it
        // ready.
        when (reason) {
            StopReason.MessageReceived -> {
                markReady()
            }
            StopReason.CriticalError -> {
                markReady()
            }
            StopReason.ConsentNeeded -> {
                markReady()
            }
            StopReason.Disabled -> {}
            StopReason.FeatureDisabled,
            StopReason.MessageLoadFailed,
            StopReason.MessageNeeded,
            StopReason.MobileAdsDelayed,
            StopReason.ServiceDisabled -> markReady()
            StopReason.FAILED_TO_LOAD, StopReason.FAILED_TO_SHOW, StopReason.CONSENT_GRANTED, StopReason.ALREADY_OBTAINED, StopReason.NOT_REQUIRED, StopReason.ALREADY_REQUESTED -> markReady()
        }
    }

    /**
     * isReady flips at most once, so only the first call starts ads from here.
     */
    open fun markReady() {
        if (!isReady) {
            isReady = true
            initializeAds()
        }
    }

    fun initializeAds() {
        // Returns without doing anything unless initialization is allowed, ads are active and the
        // device is not blacklisted.
        if (!readyToInitialize) return
        if (!isSubscriptionActive()) return
        if (DeviceBlacklist.isBlacklisted()) {
            logger.warn("Not starting banner ads because device is blacklisted")
            return
        }

        initAds()
        // refreshBanner is the completion step for both branches below.
        val onCompleteListener: () -> Unit = { refreshBanner() }
        // The providers are initialized only once; later callers are notified on the UI thread
        if (ProviderRegistry.initialized) {
            runOnUiThread { onCompleteListener() }
        } else {
            // Because the flag is set before the work runs, later screens take the first branch
            // even while this run is still in progress.
            ProviderRegistry.initialized = true
            synchronized(ProviderRegistry) {
                val errorReporter = Diagnostics.getInstance().errorReporter
                // Takes a copy of the queued initializers and swaps in a new list under the lock,
                // so this batch runs once and later additions go to the new list.
                val pendingProviders = ProviderRegistry.pendingInitializers.toList()
                ProviderRegistry.pendingInitializers = LinkedList()
                // The run is launched in this activity's lifecycleScope, and completion refreshes
                // the banner through StartupTask.
                lifecycleScope.launch {
                    initAll(pendingProviders, errorReporter, this@BannerAdsActivity, StartupTask { onCompleteListener() })
                }
            }
        }
    }

    /**
     * Does nothing when no banner exists.
     */
    open fun refreshBanner() {
        bannerView?.observeLifecycle()
    }

}
