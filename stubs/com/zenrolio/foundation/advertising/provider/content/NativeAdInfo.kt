package com.zenrolio.foundation.advertising.provider.content

import android.content.Context
import android.view.View

/**
 * Stand-in for the native ad of the maker's advertising library (over AdMob), which cannot be had
 * here: it never has an ad view, so a list that shows it reports no fill.
 */
class NativeAdInfo {
    fun getNativeAdViewWrapper(context: Context): NativeAdViewWrapper? = null

    class NativeAdViewWrapper(val adView: View)
}
