package com.zenrolio.foundation.advertising.provider.content

import ads.AdLayoutType
import android.content.Context

/**
 * A loaded native ad as the screens hold it: each call gives a new view of the ad, laid out for
 * the placement (lists get the small template, other screens the medium one with its remove-ads
 * link); null once the ad is gone.
 */
class NativeAdInfo(val unit: NativeAdUnit) {
    fun getNativeAdViewWrapper(context: Context, placement: AdLayoutType = AdLayoutType.NON_SPECIFIED): INativeAdViewWrapper? {
        val viewType = when (placement) {
            AdLayoutType.LIST_ITEM, AdLayoutType.TYPES_LIST_ITEM -> NativeAdViewType.TEMPLATE_SMALL
            else -> NativeAdViewType.CUSTOM_MEDIUM
        }
        return unit.getAdViewWrapper(NativeAdViewConfig(placement.name, viewType))
    }

    override fun toString() = "NativeAdInfo(${unit.name})"
}
