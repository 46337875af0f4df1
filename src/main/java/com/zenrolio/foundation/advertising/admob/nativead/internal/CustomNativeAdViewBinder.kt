/*
 * Reuses the template binder for a medium layout, then swaps the template's first child for a
 * wrapped copy that carries the remove-ads string, returning the same NativeAdView.
 */
package com.zenrolio.foundation.advertising.admob.nativead.internal

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.zenrolio.foundation.advertising.admob.R
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewConfig
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewType

/** The medium template with the app's "remove ads" link above the ad. */
internal class CustomNativeAdViewBinder : NativeAdViewBinder {
    override fun bind(context: Context, nativeAd: NativeAd, adViewConfig: NativeAdViewConfig): NativeAdView {
        // Only the view type is forced to the medium template; placement and primary colour come
        // from the caller's config.
        val medium = NativeAdViewConfig(adViewConfig.placement, NativeAdViewType.TEMPLATE_MEDIUM, adViewConfig.primaryColor, false)
        val adView = TemplateNativeAdViewBinder().bind(context, nativeAd, medium)
        val content = adView.getChildAt(0)
        // The content is detached first because an Android view may have only one parent.
        adView.removeView(content)
        adView.addView(RemoveAdsViewWrapper.wrap(content, R.string.native_ad_remove_ads))
        return adView
    }
}
