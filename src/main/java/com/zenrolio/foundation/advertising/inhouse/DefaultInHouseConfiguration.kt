package com.zenrolio.foundation.advertising.inhouse

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.ads.banner.BannerViewFactory
import app.ads.view.BannerView

/**
 * The in-house banners of a banner container: each new container asks CrossPromoBannerShowLogic
 * which one is next (Black Friday in its sales period, subscription, a cross-promoted app, the
 * upgrade) and shows it. Apps override the getters for the banners they have.
 */
open class DefaultInHouseConfiguration : BannerViewFactory {

    override fun createView(activity: Activity, context: Context, parent: ViewGroup, darkTheme: Boolean): BannerView? {
        val banner = CrossPromoBannerShowLogic(context, this).selectBannerToShow()
        return InHouseBannerView.create(activity, context, this, banner, darkTheme)
    }
}
