/*
 * Wraps a native ad view in an inflated layout that adds a "remove ads" strip with a
 * caller-supplied text, then appends the ad view to that layout. Tapping the strip's container
 * logs an analytics event and starts the in-house purchase, so the ad view's context has to be an
 * Activity.
 */
package com.zenrolio.foundation.advertising.admob.nativead.internal

import analytics.EventSpec
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import com.zenrolio.foundation.advertising.admob.R
import app.logging.Logging
import app.purchase2.PurchaseManager

internal object RemoveAdsViewWrapper {
    fun wrap(nativeAdview: View, @StringRes description: Int): View {
        val context = nativeAdview.context

        val root = LayoutInflater.from(context)
            .inflate(R.layout.native_ad_remove_ads_wrapper, null)

        // With a null parent, inflate returns a plain View, and this cast is what lets addView be
        // called on the root below.
        root as ViewGroup

        val removeAds = root.findViewById<TextView>(R.id.remove_ads)!!
        removeAds.setText(description)

        root.findViewById<View>(R.id.remove_ads_container)!!
            .setOnClickListener { handleRemoveAdsClick(context, it) }

        // The ad view is added last, so it follows the remove-ads strip in the root's child order.
        root.addView(nativeAdview)

        return root
    }

    /** The "remove ads" tap: logs it and starts the in-house purchase from [context]'s Activity. */
    @JvmStatic
    fun handleRemoveAdsClick(context: Context, view: View) {
        Logging.logEvent(EventSpec("NativeAdsRemoveAdClick"))
        PurchaseManager.getInstance()
            .inHouseConfiguration
            .startPurchase(context as Activity, "nativeAds")
    }

}
