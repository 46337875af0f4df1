/*
 * Builds the standard promo configuration from app resources: the star icon, the upper-cased promo
 * label and fixed corner radii.
 */
package app.chart

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.zenrolio.barcodeplus.R
import app.barcode.design.dimensionToPixels

/** Factory for creating the standard promotional configuration. */
object PromoConfigFactory {
    /**
     * Creates the standard [PromoConfig] with the promo icon and label.
     */
    fun createConfig(context: Context): PromoConfig {
        // checkNotNull throws IllegalStateException if the drawable cannot be loaded, rather than
        // producing a config without an icon.
        val icon = checkNotNull(ContextCompat.getDrawable(context, R.drawable.star))
        val iconCornerRadius = 7.56f.dimensionToPixels(TypedValue.COMPLEX_UNIT_DIP)
        val text = context.getString(R.string.promo_label).uppercase()
        // Converted with the system display metrics, not the context's resources, so it follows
        // the device density rather than any per-context override.
        val topCornerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics
        )
        // Discount 30 and a zero bottom radius match PromoConfig.DEFAULT; only the icon, text and
        // icon radius differ.
        return PromoConfig(icon, iconCornerRadius, text, 30, topCornerRadius, 0f)
    }
}
