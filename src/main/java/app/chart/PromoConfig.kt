/*
 * Holds the display settings for a PromoView. These are an optional icon with its corner radius, a
 * title string, a discount number, and separate top and bottom corner radii.
 */
package app.chart

import android.graphics.drawable.Drawable
import android.util.TypedValue
import app.barcode.design.dimensionToPixels

/**
 * Configuration of a [PromoView].
 */
data class PromoConfig(
        val icon: Drawable?,
        val iconCornerRadius: Float,
        val text: String,
        val discount: Int,
        val topCornerRadius: Float,
        val bottomCornerRadius: Float
) {
    /**
     * Overrides the data-class default so the printed name is "Config" while still listing every
     * property.
     */
    override fun toString(): String =
            "Config(icon=$icon, iconCornerRadius=$iconCornerRadius, text=$text, discount=$discount, " +
                    "topCornerRadius=$topCornerRadius, bottomCornerRadius=$bottomCornerRadius)"

    /**
     * DEFAULT has no icon, empty text, discount 30, an 8 dp top radius and a square bottom.
     * createConfig only delegates to the factory.
     */
    companion object {
        /** A configuration without icon and text. */
        val DEFAULT = PromoConfig(null, 0f, "", 30, 8f.dimensionToPixels(TypedValue.COMPLEX_UNIT_DIP), 0f)

        /** The standard promo: see [PromoConfigFactory]. */
        fun createConfig(context: android.content.Context): PromoConfig = PromoConfigFactory.createConfig(context)
    }
}
