// Stand-in for AdMob's banner AdView and its companions (the ad network cannot be had here).
// loadAd() asks standin.ads.StandInAdNetwork: a fill shows a plain placeholder in the view and
// calls onAdLoaded, no fill calls onAdFailedToLoad with the network error.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import standin.ads.StandInAdNetwork

open class AdListener {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
}

class AdSize(val width: Int, val height: Int) {
    fun getHeightInPixels(context: Context): Int = (height * context.resources.displayMetrics.density).toInt()
    fun getWidthInPixels(context: Context): Int = (width * context.resources.displayMetrics.density).toInt()

    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)

        /** Anchored adaptive banners are 50 dp high up to 400 dp of width, and 1/8 of it above (at most 90). */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int): AdSize =
            AdSize(width, if (width <= 400) 50 else minOf(90, width / 8))
    }
}

class AdValue(val valueMicros: Long, val currencyCode: String, val precisionType: Int)

fun interface OnPaidEventListener {
    fun onPaidEvent(adValue: AdValue)
}

class AdapterResponseInfo(val adapterClassName: String, val adSourceName: String)

class ResponseInfo(val mediationAdapterClassName: String?, val loadedAdapterResponseInfo: AdapterResponseInfo?)

open class AdView(context: Context) : FrameLayout(context) {
    private var unitId: String = ""
    private var size: AdSize? = null
    fun setAdUnitId(adUnitId: String) { unitId = adUnitId }
    fun getAdUnitId(): String = unitId
    fun setAdSize(adSize: AdSize) { size = adSize }
    fun getAdSize(): AdSize? = size
    var adListener: AdListener = AdListener()
    /**
     * Stays null here, as nothing sets it; AdMob fills it in after a load.
     */
    var responseInfo: ResponseInfo? = null
        private set
    private var paidEventListener: OnPaidEventListener? = null
    private var destroyed = false

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidEventListener = listener
    }

    /**
     * Loads without checking that the ad size and unit id are set, unlike AdMob, which throws
     * IllegalStateException then.
     */
    fun loadAd(request: AdRequest) {
        if (destroyed) return
        StandInAdNetwork.request(context, unitId, {
            if (!destroyed) {
                removeAllViews()
                addView(TextView(context).apply {
                    text = "Ad"
                    setTextColor(Color.BLACK)
                    setBackgroundColor(Color.LTGRAY)
                    gravity = Gravity.CENTER
                }, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                adListener.onAdLoaded()
                adListener.onAdImpression()
            }
        }, { error -> if (!destroyed) adListener.onAdFailedToLoad(error) })
    }

    /**
     * These do nothing here; AdMob's pause and resume stop and restart the ad's refresh.
     */
    fun pause() {}
    fun resume() {}
    fun destroy() {
        destroyed = true
        removeAllViews()
    }
}
