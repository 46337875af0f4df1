/*
 * Holds the chart's fixed sizes, gradient color and stop arrays, and a replaceable PromoConfig
 * from which the corner radii and the discount label are derived. Each stop array has one offset
 * per color of the array before it: five, three and two. updateConfig swaps the config and
 * rebuilds the label.
 */
package app.chart

import android.content.res.Resources
import android.util.TypedValue
import dimensions.dimensionPixels

class ChartParams {

    val maxWidth = dimensionPixels(328f, 1)

    // Ratio of the width to its 50dp reference
    val scale = maxWidth / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, Resources.getSystem().displayMetrics)

    // ============================================================================
    // GRADIENT COLOR STOPS
    // ============================================================================

    val colors = intArrayOf(
        0xFF353538.toInt(), 0xFF353538.toInt(), 0xFF47474B.toInt(), 0xFF38383C.toInt(), 0xFF3F3F43.toInt()
    )
    val colorStops = floatArrayOf(0.0f, 0.25f, 0.52f, 0.77f, 1.0f)

    val gradientColors = intArrayOf(
        0xFFFFCE6F.toInt(), 0xFFFFE3AD.toInt(), 0xFFFFCB66.toInt()
    )
    val gradientStops = floatArrayOf(0.0f, 0.51f, 1.0f)

    val shadowColors = intArrayOf(
        0xFFEF5265.toInt(), 0xFFE61B4C.toInt()
    )
    val shadowStops = floatArrayOf(0.0f, 1.0f)

    var config: PromoConfig = PromoConfig.DEFAULT

    // ============================================================================
    // HELPER METHODS
    // ============================================================================

    fun getCornerRadii(): FloatArray {
        // Read from config on each call, so a config set by updateConfig takes effect here; the
        // eight values are x/y radius pairs going clockwise from top-left.
        val topRadius = config.topCornerRadius
        val bottomRadius = config.bottomCornerRadius
        return floatArrayOf(
            topRadius, topRadius,       // top-left
            topRadius, topRadius,       // top-right
            bottomRadius, bottomRadius, // bottom-right
            bottomRadius, bottomRadius  // bottom-left
        )
    }

    var defaultSize = config.iconCornerRadius

    var label: String = "-${config.discount}%"

    /**
     * label is otherwise built only at construction; a discount of 30 gives "-30%".
     */
    fun updateConfig(config: PromoConfig) {
        this.config = config
        label = "-${config.discount}%"
    }
}
