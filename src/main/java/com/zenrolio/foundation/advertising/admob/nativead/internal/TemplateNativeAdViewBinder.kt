/*
 * Inflates a small or medium native ad template and fills it from a loaded NativeAd, registering
 * each filled view with the NativeAdView. Headline, call to action, icon, star rating and label
 * are looked up with a not-null assertion, so a template missing any of them throws; body is
 * optional. One primary color tints both the filled call-to-action background and the outlined
 * "ad" label. The two backgrounds are built in code as rounded shapes, so the layouts need no
 * drawables of their own.
 */
package com.zenrolio.foundation.advertising.admob.nativead.internal

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenrolio.foundation.advertising.admob.R
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewConfig
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewType
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlin.math.roundToInt
import ui.dimensionToPixels

internal class TemplateNativeAdViewBinder : NativeAdViewBinder {

    override fun bind(
        context: Context,
        nativeAd: NativeAd,
        adViewConfig: NativeAdViewConfig
    ): NativeAdView {

        // Only TEMPLATE_MEDIUM picks the medium layout; every other view type falls back to the
        // small one.
        val nativeAdLayout = if (adViewConfig.viewType == NativeAdViewType.TEMPLATE_MEDIUM)
            R.layout.native_ad_template_medium else R.layout.native_ad_template_small

        val adView = LayoutInflater.from(context)
            .inflate(nativeAdLayout, null) as NativeAdView
        // Resolved once and shared by the call-to-action fill, the label outline and the label
        // text.
        val primaryColor = getPrimaryColor(context, adViewConfig.primaryColor)

        with(adView) {
            val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
            setMediaView(mediaView)

            val headline = adView.findViewById<TextView>(R.id.ad_headline)!!
            headline.text = nativeAd.headline
            setHeadlineView(headline)

            val callToAction = adView.findViewById<TextView>(R.id.ad_call_to_action)!!
            callToAction.text = nativeAd.callToAction

            callToAction.background = buildAdCallToActionBackgroundDrawable(primaryColor)
            setCallToActionView(callToAction)

            // The body view may be absent from a template; it is filled and registered only when
            // it exists.
            val body = adView.findViewById<TextView>(R.id.ad_body)
            body?.let {
                it.text = nativeAd.body
                setBodyView(it)
            }

            val icon = adView.findViewById<ImageView>(R.id.ad_app_icon)!!
            // With no icon, the view is hidden but still registered as the icon view.
            if (nativeAd.icon != null) {
                icon.setImageDrawable(nativeAd.icon!!.drawable)
                icon.visibility = View.VISIBLE
            } else {
                icon.visibility = View.GONE
            }
            setIconView(icon)

            val nativeAdRating: Double? = nativeAd.starRating
            val adStars: RatingBar = adView.findViewById<RatingBar>(R.id.ad_stars)!!
            val adSecondary: TextView = adView.findViewById<TextView>(R.id.ad_secondary)!!


            // Stars appear only for a positive rating, so a null or 0.0 rating goes to the
            // secondary text. There the fallback order is advertiser, then store, then empty text,
            // and only the field actually shown is registered with the ad view. For example, a
            // null rating, a blank advertiser and a store of "Google Play" registers the secondary
            // text as the store view.
            if (nativeAdRating != null && nativeAdRating > 0) {
                adStars.rating = nativeAdRating.toFloat()
                adStars.visibility = View.VISIBLE
                setStarRatingView(adStars)
                adSecondary.visibility = View.GONE
            } else {
                adSecondary.visibility = View.VISIBLE
                adStars.visibility = View.GONE
                val advertiser = nativeAd.advertiser
                if (!advertiser.isNullOrBlank()) {
                    adSecondary.text = nativeAd.advertiser
                    setAdvertiserView(adSecondary)
                } else if (!nativeAd.store.isNullOrBlank()) {
                    adSecondary.text = nativeAd.store
                    setStoreView(adSecondary)
                } else {
                    adSecondary.text = ""
                }
            }

            val adLabel = adView.findViewById<TextView>(R.id.ad_label)!!
            adLabel.background = buildAdLabelBackgroundDrawable(primaryColor)
            adLabel.setTextColor(primaryColor)

            // Called last, once every asset view has been set.
            setNativeAd(nativeAd)
            return adView
        }
    }

    /**
     * -1 means "use the default". Because -1 is also the ARGB value 0xFFFFFFFF, passing opaque
     * white gives the native_primary resource color instead.
     */
    private fun getPrimaryColor(context: Context, primaryColor: Int): Int =
        if (primaryColor == -1) ContextCompat.getColor(context, R.color.native_primary) else primaryColor

    private fun buildAdCallToActionBackgroundDrawable(primaryColor: Int): Drawable {
        val cornerRadius = 4f
        // The radius is converted by dimensionToPixels with density fixed at 1, not read from the
        // display metrics.
        val density = 1
        // RoundRectShape takes eight values, an x and y radius for each of the four corners, so
        // filling all of them with one value rounds every corner alike.
        val outerRadii = FloatArray(8)
        for (i in outerRadii.indices) {
            outerRadii[i] = dimensionToPixels(cornerRadius, density).toFloat()
        }

        // Null inset and inner radii make a solid rounded rectangle with no hole.
        val r = RoundRectShape(outerRadii, null, null)
        val ctaShape = ShapeDrawable(r)
        val ctaPaint = ctaShape.paint
        ctaPaint.setColor(primaryColor)
        ctaPaint.setStyle(Paint.Style.FILL)

        return ctaShape
    }

    private fun buildAdLabelBackgroundDrawable(primaryColor: Int): Drawable {
        val cornerRadius = 5f
        val density = 1
        val outerRadii = FloatArray(8)
        for (i in outerRadii.indices) {
            outerRadii[i] = dimensionToPixels(cornerRadius, density).toFloat()
        }

        val r = RoundRectShape(outerRadii, null, null)
        val adShape = ShapeDrawable(r)
        val adPaint = adShape.paint
        adPaint.setColor(primaryColor)
        adPaint.setStyle(Paint.Style.STROKE)

        // The stroke is 2dp, converted with the system display metrics rather than the context's.
        adPaint.strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            2f, Resources.getSystem().displayMetrics
        )

        val adDrawable = LayerDrawable(arrayOf(adShape))
        // A stroke is drawn centred on the outline, so half of it would fall outside the bounds.
        // Insetting the layer by 1dp, half of the 2dp stroke, keeps the whole outline visible; at
        // density 2.0 that is a 4px stroke inset by 2px.
        val strokePadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1f, Resources.getSystem().displayMetrics
        ).roundToInt()

        adDrawable.setLayerInset(0, strokePadding, strokePadding, strokePadding, strokePadding)

        return adDrawable
    }
}
