/*
 * Supplies AdMob banner views and their measured height through the banner factory interface,
 * passing the ad unit, refresh settings and collapsible placement on to each new view.
 */
package com.zenrolio.foundation.advertising.admob.banner

import android.app.Activity
import android.content.Context
import app.ads2.BannerAdFactory
import app.ads2.BannerAdView2
import com.google.android.gms.ads.AdSize
import kotlin.time.Duration.Companion.seconds

/**
 * AdMob anchored adaptive banners of one ad unit, reloaded every [refreshInterval] seconds; a
 * collapsible placement asks for a collapsible banner on the first request.
 */
open class AdMobBannerAdConfiguration @JvmOverloads constructor(
    val adUnitId: String,
    val collapsiblePlacement: CollapsiblePlacement = CollapsiblePlacement.NONE,
    val refreshInterval: Long = 60L,
    val autoRefresh: Boolean = true,
) : BannerAdFactory {

    enum class CollapsiblePlacement(val value: String) {
        NONE(""),
        TOP("top"),
        BOTTOM("bottom"),
    }

    override fun createBannerAdView(activity: Activity, context: Context, widthPx: Int): BannerAdView2 =
        AdMobBannerAdView(context, adUnitId, autoRefresh, widthPx, collapsiblePlacement, refreshInterval.seconds)

    override fun getAdHeight(context: Context, widthPx: Int): Int {
        // The pixel width becomes dp by dividing by the display density and dropping the fraction:
        // 1080 px at density 2.625 gives 411 dp. The anchored adaptive size for that width is then
        // turned back into pixels.
        val widthDp = (widthPx / context.resources.displayMetrics.density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, widthDp).getHeightInPixels(context)
    }

    /**
     * Reports the same number of seconds that createBannerAdView hands to the view as a Duration.
     */
    override fun getAdRefreshIntervalSeconds(): Long = refreshInterval

    override fun getId(): String = adUnitId
}
