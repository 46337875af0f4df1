// Stand-in for AdMob's native AdLoader and VideoOptions (the ad network cannot be had here).
// loadAd() asks standin.ads.StandInAdNetwork: a fill hands a plain placeholder NativeAd to the
// forNativeAd listener and calls onAdLoaded, no fill calls onAdFailedToLoad with the network error.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import standin.ads.StandInAdNetwork

class AdLoader private constructor(
    private val context: Context,
    private val adUnitId: String,
    private val onNativeAd: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener,
) {
    fun loadAd(request: AdRequest) {
        StandInAdNetwork.request(context, adUnitId, {
            onNativeAd?.onNativeAdLoaded(NativeAd.placeholder())
            adListener.onAdLoaded()
        }, { error -> adListener.onAdFailedToLoad(error) })
    }

    class Builder(private val context: Context, private val adUnitId: String) {
        private var onNativeAd: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener = AdListener()
        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { onNativeAd = listener }
        fun withAdListener(listener: AdListener) = apply { adListener = listener }
        fun withNativeAdOptions(options: NativeAdOptions) = apply { }
        fun build() = AdLoader(context, adUnitId, onNativeAd, adListener)
    }
}

class VideoOptions private constructor(val startMuted: Boolean) {
    class Builder {
        private var muted = true
        fun setStartMuted(startMuted: Boolean) = apply { muted = startMuted }
        fun build() = VideoOptions(muted)
    }
}
