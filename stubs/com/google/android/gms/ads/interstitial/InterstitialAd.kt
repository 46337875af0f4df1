// Stand-in for AdMob's InterstitialAd (the ad network cannot be had here). load() answers through
// standin.ads.StandInAdNetwork; the loaded ad is a plain placeholder that show() lays over the
// whole activity and that a tap dismisses.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import standin.ads.StandInAdNetwork

abstract class InterstitialAd {
    abstract val adUnitId: String
    abstract var fullScreenContentCallback: FullScreenContentCallback?
    abstract fun show(activity: Activity)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            // The request is ignored here, so its network extras reach no network.
            StandInAdNetwork.request(context, adUnitId, { callback.onAdLoaded(PlaceholderInterstitialAd(adUnitId)) }, callback::onAdFailedToLoad)
        }
    }
}

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()

private class PlaceholderInterstitialAd(override val adUnitId: String) : InterstitialAd() {
    override var fullScreenContentCallback: FullScreenContentCallback? = null
    private var shown = false

    /**
     * Here the ad is a view laid over the activity's window and dismissed by a tap; AdMob opens
     * its own full-screen activity instead.
     */
    override fun show(activity: Activity) {
        if (shown) {
            fullScreenContentCallback?.onAdFailedToShowFullScreenContent(
                AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, "The ad has already been shown.", "com.google.android.gms.ads")
            )
            return
        }
        shown = true
        val decor = activity.window.decorView as ViewGroup
        val placeholder = FrameLayout(activity).apply {
            setBackgroundColor(Color.DKGRAY)
            tag = "standin-interstitial-ad"
            addView(TextView(activity).apply {
                text = "Ad"
                setTextColor(Color.WHITE)
            }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        placeholder.setOnClickListener {
            decor.removeView(placeholder)
            fullScreenContentCallback?.onAdDismissedFullScreenContent()
        }
        decor.addView(placeholder, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        fullScreenContentCallback?.onAdImpression()
    }
}
