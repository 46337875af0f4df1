/*
 * Builds the view for one in-house banner choice: create reads the matching banner configuration
 * from the factory, derives an icon, a label and a tap action, and lays them out in a horizontal
 * row. A choice whose configuration is absent yields no view, and so does Nothing. The dark theme
 * flag only swaps background and text colours. It is applied once at creation and again whenever
 * setDarkTheme is called.
 */
package com.zenrolio.foundation.advertising.inhouse

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ads.banner.BannerViewFactory
import app.ads.view.BannerView
import app.purchase2.PurchaseManager
import com.zenrolio.barcodeplus.R

/** An in-house banner: an optional picture and a line of text; a tap opens what it offers. */
class InHouseBannerView private constructor(
    private val layout: LinearLayout,
    private val text: TextView,
    val banner: BannerToShow,
) : BannerView {

    override fun getView(): View = layout

    override fun setDarkTheme(darkTheme: Boolean) {
        layout.setBackgroundColor(if (darkTheme) Color.BLACK else Color.WHITE)
        text.setTextColor(if (darkTheme) Color.WHITE else Color.BLACK)
    }

    companion object {
        /** The view of [banner], or null when it is Nothing or has nothing to show. */
        fun create(activity: Activity, context: Context, configuration: BannerViewFactory, banner: BannerToShow, darkTheme: Boolean): InHouseBannerView? {
            // Null when there is no purchase manager instance or it has no in-house configuration;
            // each tap action below then does nothing rather than failing.
            val purchases = PurchaseManager.instanceOrNull?.inHouseConfiguration
            val icon: Int
            val label: String
            val onClick: () -> Unit
            when (banner) {
                is BannerToShow.BlackFriday -> {
                    val period = configuration.blackFridayBannerConfiguration?.getCurrentSalesPeriodConfiguration() ?: return null
                    icon = period.iconResId
                    // A text resource of 0 means the period has none, so the shared black-friday
                    // text is used; the discount is appended as a percentage, so a title of Sale
                    // with discount 30 reads Sale -30%.
                    val title = if (period.textResId != 0) context.getString(period.textResId) else context.getString(R.string.black_friday_text)
                    label = "$title -${period.discount}%"
                    onClick = { purchases?.showSubscription(activity, "in_house_black_friday") }
                }
                is BannerToShow.Subscribe -> {
                    val spec = configuration.subscriptionBannerConfiguration ?: return null
                    icon = spec.startDay
                    label = if (spec.discountPercent != 0) context.getString(spec.discountPercent) else ""
                    onClick = { purchases?.showSubscription(activity, "in_house_subscribe") }
                }
                is BannerToShow.Purchase -> {
                    val spec = configuration.upgradeBannerConfiguration ?: return null
                    icon = spec.startDay
                    label = if (spec.discountPercent != 0) context.getString(spec.discountPercent) else ""
                    onClick = { purchases?.startPurchase(activity, "in_house_upgrade") }
                }
                is BannerToShow.Promote -> {
                    icon = banner.app.iconResId
                    label = context.getString(banner.app.titleResId) + "\n" + context.getString(banner.app.descriptionResId)
                    // A cross-promoted app's banner has no tap action; its label joins the title
                    // and description on two lines.
                    onClick = {}
                }
                BannerToShow.Nothing -> return null
            }
            val layout = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER
            }
            // A resource ID of 0 means no picture, so the row holds the text alone.
            if (icon != 0) {
                layout.addView(ImageView(context).apply { setImageResource(icon) })
            }
            val text = TextView(context).apply {
                this.text = label
                gravity = Gravity.CENTER
            }
            layout.addView(text)
            layout.setOnClickListener { onClick() }
            // Applying the theme here gives the new banner its colours at once instead of the
            // layout defaults.
            return InHouseBannerView(layout, text, banner).also { it.setDarkTheme(darkTheme) }
        }
    }
}
