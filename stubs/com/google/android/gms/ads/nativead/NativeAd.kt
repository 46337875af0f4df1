// Stand-ins for AdMob's NativeAd, NativeAdOptions, NativeAdView and MediaView (the ad network
// cannot be had here). The network's only ad is a plain placeholder: the headline "Ad" and a call
// to action, with no icon, body, rating, advertiser or store.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.VideoOptions

abstract class NativeAd {
    abstract class Image {
        abstract val drawable: Drawable?
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }

    abstract val headline: String?
    abstract val callToAction: String?
    abstract val body: String?
    abstract val icon: Image?
    abstract val starRating: Double?
    abstract val advertiser: String?
    abstract val store: String?
    abstract val responseInfo: ResponseInfo?
    abstract fun setOnPaidEventListener(listener: OnPaidEventListener?)
    abstract fun destroy()

    companion object {
        internal fun placeholder(): NativeAd = object : NativeAd() {
            override val headline = "Ad"
            override val callToAction = "Open"
            override val body: String? = null
            override val icon: Image? = null
            override val starRating: Double? = null
            override val advertiser: String? = null
            override val store: String? = null
            override val responseInfo: ResponseInfo? = null
            override fun setOnPaidEventListener(listener: OnPaidEventListener?) {}
            override fun destroy() {}
        }
    }
}

class NativeAdOptions private constructor(val videoOptions: VideoOptions?) {
    class Builder {
        private var videoOptions: VideoOptions? = null
        fun setVideoOptions(options: VideoOptions) = apply { videoOptions = options }
        fun build() = NativeAdOptions(videoOptions)
    }
}

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

/** The ad's root view: it is told which of its views show which asset, then the ad itself. */
class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var nativeAd: NativeAd? = null
        private set
    fun setMediaView(view: MediaView?) {}
    fun setHeadlineView(view: android.view.View?) {}
    fun setCallToActionView(view: android.view.View?) {}
    fun setBodyView(view: android.view.View?) {}
    fun setIconView(view: android.view.View?) {}
    fun setStarRatingView(view: android.view.View?) {}
    fun setAdvertiserView(view: android.view.View?) {}
    fun setStoreView(view: android.view.View?) {}
    fun setNativeAd(ad: NativeAd) { nativeAd = ad }
}
