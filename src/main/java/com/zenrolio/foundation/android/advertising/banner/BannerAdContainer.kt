/*
 * Hosts a banner ad in a FrameLayout that sizes itself to the ad height plus an optional divider
 * strip, showing an in-house view first and swapping in the ad once one loads. requestBannerLoad
 * waits for window attachment, then addBannerView creates a hidden ad view whose listener either
 * retries or posts to showLoadedAd. showLoadedAd keeps the in-house view up for at least minDelay,
 * then reveals the ad and reports load analytics. The timing flags in the companion are shared by
 * every container in the process. Attaching registers a lifecycle observer that pauses and resumes
 * the ad, and detaching releases the ad view and the pending timeout.
 */
package com.zenrolio.foundation.android.advertising.banner

import analytics.Analytics
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.View.OnAttachStateChangeListener
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import banner.BannerAdListener
import banner.BannerAdView
import banner.BannerConfiguration
import banner.BannerLoadEvent
import banner.BannerState
import banner.ContainerConfiguration
import banner.ContainerPosition
import banner.DebugOverlay
import com.zenrolio.foundation.android.advertising.R
import config.DefaultInHouseConfiguration
import config.InHouseConfiguration
import debug.DebugSettings
import events.Event
import events.LoadTimeRange
import events.Param
import events.TimeRangeFormatter
import extensions.bannerCaughtLoadedCallback
import inhouse.InHouseView
import preferences.AdSettings
import settings.Settings
import util.getAdUnitType
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.TimeSource

@SuppressLint("ViewConstructor")
class BannerAdContainer @JvmOverloads constructor(
    val activity: Activity,
    context: Context = activity,
    private val bannerConfiguration: BannerConfiguration,
    private val inHouseConfiguration: InHouseConfiguration = DefaultInHouseConfiguration,
    private val containerConfiguration: ContainerConfiguration = ContainerConfiguration(),
) : FrameLayout(context) {

    /**
     * Shared by all containers in the process: the first-load flag and sessionStartTime drive the
     * one-time FirstBannerAdsLoadTime report, and lastLoadTime measures the gap between successive
     * loaded ads across containers.
     */
    companion object {
        private var firstBannerLoaded = false
        private var sessionStartTime = 0L
        private var lastShownTime = 0L
        private var lastLoadTime = 0L
        private var training = false
    }

    // The in-house banner stays visible at least this long before a loaded ad replaces it
    private val minDelay = 4.seconds
    /**
     * Set from the view-tree owner on attach and cleared on detach; while it is null, an attached
     * requestBannerLoad does nothing.
     */
    private var lifecycle: Lifecycle? = null
    private var bannerView: BannerAdView? = null
    private var debugOverlay: DebugOverlay? = null
    private var darkTheme: Boolean
    private var inHouseView: InHouseView? = null
    /**
     * Marks when the in-house view appeared, so showLoadedAd can hold it on screen for minDelay.
     */
    private var inHouseShownTime: TimeSource.Monotonic.ValueTimeMark? = null

    private var timeoutHandler: Handler? = null

    init {
        val uiMode = context.resources.configuration.uiMode
        // Masking keeps only the night bits of uiMode, so the theme counts as dark only when they
        // equal UI_MODE_NIGHT_YES.
        darkTheme = uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        setBackgroundColor(containerConfiguration.backgroundColor)

        // The divider strip is size pixels tall and sits on the edge named by position; the
        // in-house and ad views get a margin of the same size on that edge so they do not cover
        // it.
        if (containerConfiguration.size > 0) {
            val dividerView = View(context).apply {
                setBackgroundColor(containerConfiguration.dividerColor)
            }
            addView(dividerView, LayoutParams(LayoutParams.MATCH_PARENT, containerConfiguration.size).apply {
                gravity = when (containerConfiguration.position) {
                    ContainerPosition.BOTTOM -> Gravity.BOTTOM
                    ContainerPosition.TOP -> Gravity.TOP
                }
            })
        }

        if ((Settings.getInstance() as DebugSettings).isAdsDebugEnabled()) {
            debugOverlay = DebugOverlay(context).also {
                addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }
        }

        // Inserted at index 0 so the divider and debug overlay draw above it; a null from
        // createView leaves no in-house view and leaves inHouseShownTime unset.
        inHouseView = inHouseConfiguration.createView(activity, context, this, darkTheme)?.let { inHouseView ->
            addView(inHouseView.view, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                when (containerConfiguration.position) {
                    ContainerPosition.BOTTOM -> bottomMargin = containerConfiguration.size
                    ContainerPosition.TOP -> topMargin = containerConfiguration.size
                }
            })
            inHouseView.view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.banner_inhouse_fade_in))
            debugOverlay?.log(BannerState.SHOWING, "InHouse")
            inHouseShownTime = TimeSource.Monotonic.markNow()
            inHouseView
        }

        // After 3000 ms on the main thread, the timeout runnable checks whether an ad is visible;
        // onDetachedFromWindow cancels the check if it is still pending.
        if (AdSettings.isEnabled() && AdSettings.isCaughtApiLoadTimeoutEnabled) {
            timeoutHandler = Handler(Looper.getMainLooper())
            timeoutHandler?.postDelayed(TimeoutRunnable(this, context), 3000)
        }
    }

    /**
     * Forwards resume and pause to the current ad view; pausing also sets the shared first-load
     * flag, so a first ad that loads after any pause is not reported as FirstBannerAdsLoadTime.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            bannerView?.resume()
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            bannerView?.pause()
            firstBannerLoaded = true
        }

        override fun onStop(owner: LifecycleOwner) {
        }

        override fun onDestroy(owner: LifecycleOwner) {
        }
    }

    /**
     * Callbacks are posted to this view's message queue, so reloading and showing run on the UI
     * thread; each failed load starts another request for a fresh banner.
     */
    private val adListener = object : BannerAdListener {
        override fun onAdFailedToLoad() {
            post { requestBannerLoad() }
        }

        override fun onAdLoaded(provider: String) {
            post { showLoadedAd(provider) }
        }
    }

    /**
     * Example: an ad that loads 1.5 s after the in-house view appeared is re-posted after 2500 ms;
     * this method then runs again and, with 4 s elapsed, removes the in-house view before
     * revealing the ad.
     */
    private fun showLoadedAd(provider: String) {
        val inHouse = inHouseView
        if (inHouse != null) {
            val shownTime = inHouseShownTime
            if (shownTime != null) {
                val elapsed = shownTime.elapsedNow()
                if (elapsed < minDelay) {
                    postDelayed(ShowLoadedAdRunnable(provider), (minDelay - elapsed).inWholeMilliseconds)
                    debugOverlay?.log(BannerState.SHOWING, "InHouse, delayed $provider")
                    return
                }
                removeView(inHouse.view)
                inHouseView = null
            }
        }
        // addBannerView adds the ad view as INVISIBLE, and it becomes visible only here.
        bannerView?.view?.also {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
        // The first load in the process reports 0; later loads report the milliseconds since the
        // previous loaded ad of any container.
        val timeToLoad = if (lastLoadTime == 0L) 0L else System.currentTimeMillis() - lastLoadTime
        lastLoadTime = System.currentTimeMillis()
        Analytics.track(
            Analytics.event(
                "BannerAdsLoad",
                BannerLoadEvent(provider, bannerConfiguration.id, timeToLoad)
            )
        )
        Analytics.track(
            Event(
                "BannerAdsDisplay",
                Param("current", bannerConfiguration.adRefreshInterval.toLong(DurationUnit.SECONDS).toString()),
                Param("provider", provider),
                Param("type", getAdUnitType(bannerConfiguration.id))
            )
        )
        // Load time counts from the sessionStartTime set in addBannerView, so a request at 10000
        // ms and a load at 12500 ms give 2500.
        if (!firstBannerLoaded) {
            val loadTime = System.currentTimeMillis() - sessionStartTime
            val training = training
            Analytics.track(
                Event(
                    "FirstBannerAdsLoadTime",
                    Param("timeRange", TimeRangeFormatter.format(loadTime, LoadTimeRange::class.java)),
                    Param("time", loadTime),
                    Param("enabled", training)
                )
            )
            firstBannerLoaded = true
        }

        debugOverlay?.log(BannerState.SHOWING, provider)
    }

    /**
     * measuredWidth is zero until a measure pass has run, and both the ad view and its height come
     * from that width.
     */
    fun addBannerView() {
        // A banner view left from a failed load gives way to the new one.
        bannerView?.let { it.setListener(null); it.destroy(); removeView(it.view) }
        bannerView = bannerConfiguration.createBannerAdView(activity, getContext(), measuredWidth)
        bannerView?.let {
            it.setListener(adListener)
            it.view.visibility = View.INVISIBLE
            addView(it.view, LayoutParams(
                LayoutParams.MATCH_PARENT, bannerConfiguration.getAdHeight(getContext(), measuredWidth)
            ).apply {
                gravity = Gravity.TOP
                when (containerConfiguration.position) {
                    ContainerPosition.BOTTOM -> bottomMargin = containerConfiguration.size
                    ContainerPosition.TOP -> topMargin = containerConfiguration.size
                }
            })
            // Load time is measured from the requests made until the first ad has loaded.
            if (!firstBannerLoaded) sessionStartTime = System.currentTimeMillis()
            it.start()
            // Keeps the debug overlay drawn above the newly added ad view.
            debugOverlay?.bringToFront()
        }
    }

    /**
     * Called while detached, it defers by adding a one-shot attach listener; each such call adds
     * its own listener, and every one of them calls back here on attach.
     */
    fun requestBannerLoad() {
        if (!isAttachedToWindow) {
            addOnAttachStateChangeListener(RequestLoadCallback(this))
        } else {
            lifecycle?.bannerCaughtLoadedCallback {
                addBannerView()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only the view-tree owner found at attach time is observed, and it is dropped again in
        // onDetachedFromWindow.
        val lifecycleOwner = findViewTreeLifecycleOwner()
        lifecycle = lifecycleOwner?.lifecycle
        lifecycle?.addObserver(lifecycleObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycle?.removeObserver(lifecycleObserver)
        lifecycle = null
        // Clearing this reference makes a later showLoadedAd skip the minDelay hold.
        inHouseView = null
        bannerView?.also {
            it.setListener(null)
            it.destroy()
        }
        bannerView = null
        // A null token removes every pending callback and message on this handler, including the
        // timeout check.
        timeoutHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * The height is forced to the ad height for the given width plus the divider size: a 50 px ad
     * with a 2 px divider measures 52 px tall, whatever the parent offers.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                bannerConfiguration.getAdHeight(context, MeasureSpec.getSize(widthMeasureSpec)) + containerConfiguration.size,
                MeasureSpec.EXACTLY
            )
        )
    }

    /**
     * Stores the flag and passes it on to the in-house view if one is still shown.
     */
    fun setInHouseViewDarkTheme(darkTheme: Boolean) {
        this.darkTheme = darkTheme
        inHouseView?.setDarkTheme(darkTheme)
    }

    /**
     * Removes itself after the first attach, so each listener triggers one load request.
     */
    private inner class RequestLoadCallback(private val container: BannerAdContainer) : OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            container.requestBannerLoad()
            container.removeOnAttachStateChangeListener(this)
        }

        override fun onViewDetachedFromWindow(v: View) {
        }
    }

    /**
     * The toast uses the application context and appears when there is no ad view or the ad view
     * is still not VISIBLE.
     */
    private inner class TimeoutRunnable(private val container: BannerAdContainer, context: Context) : Runnable {
        private val context = context.applicationContext
        override fun run() {
            if (container.bannerView?.view?.visibility != View.VISIBLE) {
                Toast.makeText(context, "Banner ad is not shown yet", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Re-enters showLoadedAd after the minDelay wait, using the provider of the ad that loaded.
     */
    private inner class ShowLoadedAdRunnable(private val provider: String) : Runnable {
        override fun run() {
            showLoadedAd(provider)
        }
    }
}
