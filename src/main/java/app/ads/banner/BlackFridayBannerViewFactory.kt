/*
 * Implements BannerViewFactory, but createView returns null for every input, so no banner view is
 * ever built or attached.
 */
package app.ads.banner

import app.ads.view.BannerView
import android.app.Activity
import android.content.Context
import android.view.ViewGroup

class BlackFridayBannerViewFactory : BannerViewFactory {
    override fun createView(activity: Activity, context: Context, parent: ViewGroup, attachToParent: Boolean): BannerView? {
        return null
    }
}
