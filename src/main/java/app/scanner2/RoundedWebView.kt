/*
 * A WebView clipped and drawn as a rounded rectangle with a thin border, whose force-dark setting
 * follows the app's default night mode. The constructor builds the stroke paint, then applies
 * force dark through the framework when it supports the feature, or else through the WebView glue.
 * Last, it turns on outline clipping. onSizeChanged rebuilds roundedRect and installs
 * RoundedOutlineProvider, and onDraw strokes that same rectangle over the page.
 */
package app.scanner2

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate as NightModeSettings
import androidx.webkit.WebViewFeature as WebFeatures
import androidx.webkit.internal.ApiHelperForQ as ForceDarkHelper
import androidx.webkit.internal.WebViewFeatureInternal as WebFeatureInternals
import androidx.webkit.internal.WebViewGlueCommunicator as WebViewGlue
import compat.ColorCompat
import dimensions.dimensionPixels
import com.zenrolio.barcodeplus.R

class RoundedWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                               defStyle: Int = 0) : WebView(context, attrs, defStyle) {

    /**
     * Shared by the outline clip and the border stroke so both follow the same curve.
     */
    val cornerRadius = dimensionPixels(10.0f, 1)

    /**
     * Assigned only in onSizeChanged; onDraw and the outline provider read it, so it must be set
     * before either runs.
     */
    lateinit var roundedRect: RectF

    val strokePaint: Paint

    init {
        val strokeWidth = dimensionPixels(1.0f, 1)
        strokePaint = Paint().apply {
            style = Paint.Style.STROKE
            color = ColorCompat.getColor(context, R.color.web_rounded_border)
            this.strokeWidth = strokeWidth
            isAntiAlias = true
        }

        if (WebFeatures.isFeatureSupported("FORCE_DARK")) {
            // Night mode 1 keeps force dark off (0), 2 forces it on (2), anything else follows the system ui mode
            val forceDarkMode = when (NightModeSettings.getDefaultNightMode()) {
                1 -> 0
                2 -> 2
                else -> if ((this.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES) 2 else 0
            }
            val webSettings = settings
            val forceDarkFeature = WebFeatureInternals.FORCE_DARK
            // Framework support is used first; the WebView APK path is tried only when the
            // framework lacks the feature, and it throws if neither has it.
            if (forceDarkFeature.isSupportedByFramework()) {
                ForceDarkHelper.setForceDark(webSettings, forceDarkMode)
            } else {
                if (!forceDarkFeature.isSupportedByWebView()) {
                    throw UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK")
                }
                // The converter wraps the settings' boundary interface (WebSettingsBoundaryInterface) in its adapter.
                WebViewGlue.getCompatConverter().convertSettings(webSettings)
                    .setForceDark(forceDarkMode)
            }
        }
        if (isHardwareAccelerated) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        clipToOutline = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // The canvas is in scrolled content coordinates, so shifting by the scroll offset keeps
        // the border on the visible frame.
        canvas.translate(scrollX.toFloat(), scrollY.toFloat())
        canvas.drawRoundRect(
            roundedRect,
            cornerRadius,
            cornerRadius,
            strokePaint)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Kept in view-local coordinates; onDraw offsets the canvas by the current scroll position.
        roundedRect = RectF(
            0f,
            0f,
            width.toFloat(),
            height.toFloat())
        // Reinstalled on each size change so the outline follows the new rectangle.
        outlineProvider = RoundedOutlineProvider(this)
    }
}
