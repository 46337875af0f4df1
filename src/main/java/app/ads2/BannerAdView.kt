/*
 * A FrameLayout that hosts a banner ad. It can first show an in-house view, then, once it is
 * attached and measured, creates a provider banner through BannerAdFactory and swaps it in when
 * showAd runs. Attaching finds the view-tree Lifecycle and registers a LifecycleForwarder that
 * pauses and resumes the banner, and detaching undoes this and destroys the banner. Companion
 * fields are shared by every instance and feed the load and first-display timing events. Display
 * events are logged only while the container's visibility is 0; otherwise they wait in
 * pendingDisplay until onVisibilityChanged reports that value.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.View.OnAttachStateChangeListener
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.ads.banner.BannerViewFactory
import app.coroutines.internal.CoroutineUtils
import analytics.EventParam
import analytics.EventSpec
import analytics.TimeRange
import analytics.TimeRangeFormatter
import app.ads.banner.BannerConfigHolder
import app.ads.view.BannerView
import app.logging.Logging
import app.profileinstaller.ShowAdCallback
import debug.DebugSettings
import timing.Clock
import kotlin.time.DurationUnit
import app.time.Durations
import app.time.TimeMark

/**
 * context defaults to activity; bannerConfiguration supplies the banner view, its height, id and
 * refresh interval, and inHouseConfiguration supplies the in-house view.
 */
class BannerAdView @JvmOverloads constructor(
    @JvmField internal val activity: Activity,
    context: Context = activity,
    private val bannerConfiguration: BannerAdFactory,
    @JvmField internal val inHouseConfiguration: BannerViewFactory = BannerConfigHolder.getDefaultListener(),
    @JvmField internal val containerConfiguration: BannerAdContainerConfiguration = BannerAdContainerConfiguration()
) : FrameLayout(context) {

    /**
     * Four seconds: the least time the in-house view stays on screen before showAd replaces it.
     */
    private val loadDelayMillis: Long = CoroutineUtils.toDuration(4, DurationUnit.SECONDS)
    /**
     * Posted 3000 ms after showInHouseAd, and only when the debug in-house retry setting is on.
     */
    private val retryRunnable: BannerAdRunnable = BannerAdRunnable(0, this, context)
    /**
     * Set each time an in-house view is added; showAd measures the in-house view's time on screen
     * from this mark.
     */
    private var startMark: TimeMark? = null
    /**
     * Set from the view-tree owner on attach and cleared on detach; while it is null,
     * observeLifecycle never creates a banner.
     */
    @JvmField internal var lifecycle: Lifecycle? = null
    private val lifecycleObserver: LifecycleForwarder = LifecycleForwarder(this, 0)
    @JvmField internal var inHouseView: BannerView? = null
    internal var bannerView: BannerAdView2? = null
    /**
     * Created only for the debug retry; detaching clears all of its callbacks.
     */
    @JvmField internal var handler: Handler? = null
    internal var loadListener: BannerLoadListener? = null
    /**
     * Set on each banner in lazyLoadAd and removed again before the banner is destroyed on detach.
     */
    private val bannerListener: ShowAdCallback = ShowAdCallback(this, 11)
    /**
     * Set by showAd while the container's visibility is not 0, so the display event is logged
     * later from onVisibilityChanged.
     */
    private var pendingDisplay = false
    private var pendingProvider: String? = null
    private var statusView: DebugStatusView? = null
    /**
     * Sent with every display event and forwarded to the banner by setPlacement.
     */
    private var placement: String? = null
    // Dark theme follows the night mode of the given context
    @JvmField internal var darkTheme: Boolean = (context.resources.configuration.uiMode and 0x30) == 32

    companion object {
        var lastRequestMillis: Long = 0
        /**
         * Wall-clock time of the last showAd across all instances; it stays 0 until the first
         * call.
         */
        var lastDisplayMillis: Long = 0
        var firstLoadStartMillis: Long = 0
        var loadTimingEnabled: Boolean = false
        /**
         * Once true, no further FirstBannerAdsLoadTime event is logged in this process;
         * LifecycleForwarder also sets it on pause.
         */
        var firstLoadReported: Boolean = false

        @JvmStatic
        fun showAd(bannerAd: BannerAdView, provider: String) {
            val inHouse = bannerAd.inHouseView
            if (inHouse != null) {
                val mark = bannerAd.startMark
                if (mark != null) {
                    // Keep the in-house ad on screen for at least the load delay before swapping it out
                    val elapsed = TimeMark.elapsed(mark.value)
                    val delayDuration = bannerAd.loadDelayMillis
                    val bucket = Durations.compare(elapsed, delayDuration)
                    if (bucket < 0) {
                        // remaining = hold time minus elapsed, converted to milliseconds.
                        val remaining = Durations.toMillis(Durations.plus(delayDuration, Durations.negate(elapsed)))
                        bannerAd.postDelayed(BannerAdObserveTask(bannerAd, provider) as Runnable, remaining)
                        bannerAd.statusView?.setStatus(BannerState.SHOWING, "InHouse, delayed "+provider)
                        return
                    }
                    // Hold time met: remove the in-house view and forget it, so later showAd calls
                    // skip this branch.
                    bannerAd.removeView(inHouse.getView())
                    bannerAd.inHouseView = null
                }
            }
            val bannerView: BannerAdView2? = bannerAd.bannerView
            val interactive: View? = if (bannerView != null) bannerView.getView() else null
            // lazyLoadAd adds the banner as INVISIBLE, and only this step sets it back to 0.
            if (interactive != null && interactive.visibility != 0) {
                interactive.visibility = 0
            }
            bannerAd.loadListener?.onStateChanged(BannerState.SHOWING, provider)
            // Time since the previous display across all instances; it stays 0 on the first, which
            // makes AdLoadEventBuilder leave out the timing fields.
            var elapsedMs = 0L
            if (lastDisplayMillis != 0L) {
                elapsedMs = System.currentTimeMillis() - lastDisplayMillis
            }
            lastDisplayMillis = System.currentTimeMillis()
            Logging.logNamedEvent("BannerAdsLoad", AdLoadEventBuilder(provider, bannerAd.bannerConfiguration.getId(), elapsedMs))
            // A container whose visibility is not 0 defers the display event instead of counting
            // it now.
            if (bannerAd.visibility == 0) {
                bannerAd.reportDisplay(provider)
            } else {
                bannerAd.pendingDisplay = true
                bannerAd.pendingProvider = provider
            }
        }
    }

    /**
     * Adds the background, the optional separator and the debug overlay, and shows the in-house
     * view now unless the factory postpones it to observeLifecycle.
     */
    init {
        setBackgroundColor(containerConfiguration.backgroundColor)
        val separatorHeight = containerConfiguration.separatorHeightPx
        // A height of 0 or less adds no separator view.
        if (separatorHeight > 0) {
            val separator = View(context)
            separator.setBackgroundColor(containerConfiguration.separatorColor)
            val params = FrameLayout.LayoutParams(-1, separatorHeight)
            // Ordinal 0 uses gravity 48 and ordinal 1 uses 80; the ad views get a matching top or
            // bottom margin of the same height so they sit beside the separator instead of under
            // it.
            params.gravity = when (containerConfiguration.separatorPosition.ordinal) {
                0 -> 48
                1 -> 80
                else -> throw NoWhenBranchMatchedException()
            }
            addView(separator, params)
        }
        if (DebugSettings.isDebug()) {
            val debugView = DebugStatusView(context)
            statusView = debugView
            addView(debugView, FrameLayout.LayoutParams(-1, -1))
        }
        if (!inHouseConfiguration.postponeInHouseAdShowing()) {
            showInHouseAd()
        }
    }

    /**
     * The refresh interval goes into the event's current field, the factory id into type and
     * placement into context. FirstBannerAdsLoadTime is logged once per process; for example, a
     * firstLoadStartMillis set 2300 ms earlier logs time 2300 with its formatted timeRange.
     */
    fun reportDisplay(provider: String) {
        val footerAdFactory = bannerConfiguration
        Logging.logNamedEvent("BannerAdsDisplay", AdDisplayEventBuilder(footerAdFactory.getAdRefreshIntervalSeconds(), provider, footerAdFactory.getId(), this.placement))
        if (!firstLoadReported) {
            firstLoadReported = true
            val elapsed = System.currentTimeMillis() - firstLoadStartMillis
            Logging.logEvent(
                EventSpec(
                    "FirstBannerAdsLoadTime",
                    EventParam("timeRange", TimeRangeFormatter.formatTime(elapsed, TimeRange::class.java)),
                    EventParam("time", elapsed),
                    EventParam("enabled", loadTimingEnabled)
                )
            )
        }
        statusView?.setStatus(BannerState.SHOWING, provider)
    }

    /**
     * Starts loading. It shows a postponed in-house view, then, if attached, observes the
     * lifecycle through CoroutineUtils.observe and creates the banner from that callback. If not
     * attached yet, it runs again after attachment, and showInHouseAd then replaces the earlier
     * in-house view.
     */
    fun observeLifecycle() {
        if (inHouseConfiguration.postponeInHouseAdShowing()) {
            showInHouseAd()
        }
        if (isAttachedToWindow()) {
            lifecycle?.let { activeLifecycle ->
                CoroutineUtils.observe(activeLifecycle) {
                    // Shows the banner once the view has a width, unless a banner already exists.
                    if (bannerView == null) {
                        // The banner is sized from measuredWidth, so a width of 0 defers creation
                        // to a BannerAdLayoutListener on the next global layout.
                        if (measuredWidth != 0) lazyLoadAd() else viewTreeObserver.addOnGlobalLayoutListener(BannerAdLayoutListener(this, this))
                    }
                }
            }
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removing the listener first makes it fire once; post runs the retry on a
                    // later main-thread turn, after attachment finishes.
                    removeOnAttachStateChangeListener(this)
                    post { observeLifecycle() }
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    /**
     * Replaces any current in-house view with a new one inserted at index 0, so the separator,
     * banner and debug overlay draw above it, and restarts the hold timer.
     */
    fun showInHouseAd() {
        inHouseView?.let { removeView(it.getView()) }
        val inHouse = inHouseConfiguration.createView(activity, context, this, darkTheme)
        if (inHouse != null) {
            val params = FrameLayout.LayoutParams(-1, -1)
            val pixels = containerConfiguration.separatorHeightPx
            when (containerConfiguration.separatorPosition.ordinal) {
                0 -> params.topMargin = pixels
                1 -> params.bottomMargin = pixels
                else -> throw NoWhenBranchMatchedException()
            }
            val v = inHouse.getView()
            addView(v, 0, params)
            // animation resource
            v.startAnimation(AnimationUtils.loadAnimation(context, 2130771998))
            statusView?.setStatus(BannerState.SHOWING, "InHouse")
            startMark = TimeMark(Clock.now())
        }
        // A null result clears inHouseView, so showAd then shows the banner with no hold.
        inHouseView = inHouse
        if (DebugSettings.isEnabled) {
            if (DebugSettings.inHouseRetryEnabled) {
                handler = Handler(Looper.getMainLooper()).also { it.postDelayed(retryRunnable as Runnable, 3000L) }
            }
        }
    }

    /**
     * Creates the provider banner for the current measured width, then adds it hidden at gravity
     * 48 with the factory's ad height and starts it. It becomes visible only in showAd; if the
     * factory returns null, bannerView stays null.
     */
    fun lazyLoadAd() {
        val abv = bannerConfiguration.createBannerAdView(activity, context, measuredWidth)
        bannerView = abv
        abv?.apply {
            setListener(bannerListener)
            val viewWrapper = getView()
            viewWrapper.visibility = View.INVISIBLE
            val height = bannerConfiguration.getAdHeight(context, measuredWidth)
            val params = FrameLayout.LayoutParams(-1, height).apply { gravity = 48 }
            val pixels = containerConfiguration.separatorHeightPx
            when (containerConfiguration.separatorPosition.ordinal) {
                0 -> params.topMargin = pixels
                1 -> params.bottomMargin = pixels
                else -> throw NoWhenBranchMatchedException()
            }
            addView(viewWrapper, params)
            start()
            // Passes the container's current visibility to the new banner, since
            // onVisibilityChanged only reports later changes.
            notifyVisibilityChanged(this@BannerAdView.visibility == View.VISIBLE)
            // Keeps the debug overlay above the banner that was just added.
            statusView?.bringToFront()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With no lifecycle owner in the view tree, lifecycle stays null and no banner loads.
        lifecycle = findViewTreeLifecycleOwner()?.lifecycle.also { it?.addObserver(lifecycleObserver) }
    }

    /**
     * Stops lifecycle forwarding, clears the banner's listener so no callback reaches a detached
     * container, destroys the banner and cancels any pending debug retry.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycle?.removeObserver(lifecycleObserver)
        lifecycle = null
        inHouseView = null
        bannerView?.apply {
            setListener(null)
            destroy()
        }
        bannerView = null
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Forces an exact height: the ad height for the offered width plus the separator height. For
     * example, a 50 px ad with a 2 px separator measures 52 px whatever the parent allows.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        val adHeight = bannerConfiguration.getAdHeight(context, parentWidth)
        val separator = containerConfiguration.separatorHeightPx
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(adHeight + separator, View.MeasureSpec.EXACTLY))
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only visibility changes of this container matter; they reach the banner and flush a
        // display event that showAd deferred.
        if (changedView == this) {
            bannerView?.notifyVisibilityChanged(visibility == 0)
            if (visibility == 0 && pendingDisplay) {
                reportDisplay(pendingProvider ?: "")
                pendingDisplay = false
                pendingProvider = null
            }
        }
    }

    fun setBannerLoadListener(listener: BannerLoadListener?) {
        loadListener = listener
    }

    /**
     * Stored so in-house views created later by showInHouseAd use it too.
     */
    fun setInHouseViewDarkTheme(darkTheme: Boolean) {
        this.darkTheme = darkTheme
        inHouseView?.setDarkTheme(darkTheme)
    }

    fun setPlacement(placement: String?) {
        this.placement = placement
        bannerView?.setPlacement(placement)
    }
}
