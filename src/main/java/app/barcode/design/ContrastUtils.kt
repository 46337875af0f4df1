/*
 * Decides whether two color styles are too alike to read against each other. isContrastTooLow
 * compares two colors by the ratio of their relative luminances, each offset by 0.05, and flags
 * anything under 1.5. isSimilar expands each style into its concrete colors: one for a solid and
 * two for either gradient. It then tests every cross pairing with isContrastTooLow and reports
 * similar as soon as one pair is too close. A NoColorSpec on either side is never similar.
 */
package app.barcode.design

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import barcode.style.ColorStyle
import barcode.style.LinearGradientStyle
import barcode.style.NoColorSpec
import barcode.style.RadialGradientStyle
import barcode.style.SolidStyle
import kotlin.math.max
import kotlin.math.min

object ContrastUtils {

    // True when the contrast ratio between the two colors is below 1.5:1
    fun isContrastTooLow(foreground: Int, background: Int): Boolean {
        // The background must be fully opaque, because a translucent foreground is blended over
        // it; any alpha below 255 throws IllegalArgumentException instead of returning a result.
        if (Color.alpha(background) != 255) {
            throw IllegalArgumentException("background can not be translucent: #" + Integer.toHexString(background))
        }
        // A translucent foreground is first blended over the background, so the ratio reflects the
        // color actually seen.
        val foregroundColor =
            if (Color.alpha(foreground) < 255) ColorUtils.compositeColors(foreground, background) else foreground
        // The 0.05 offset keeps the ratio finite when a color is pure black. White on black gives
        // 1.05 / 0.05 = 21, and identical colors give exactly 1, which counts as too low.
        val foregroundLuminance = ColorUtils.calculateLuminance(foregroundColor) + 0.05
        val backgroundLuminance = ColorUtils.calculateLuminance(background) + 0.05
        return max(foregroundLuminance, backgroundLuminance) / min(foregroundLuminance, backgroundLuminance) < 1.5
    }

    /**
     * styleA's colors always act as the foreground and styleB's as the background, so every color
     * in styleB must be opaque or the check throws. A solid against a gradient makes two
     * comparisons and two gradients make four; || stops at the first low-contrast pair.
     */
    fun isSimilar(styleA: ColorStyle, styleB: ColorStyle): Boolean {
        return when (styleA) {
            is SolidStyle -> when (styleB) {
                is SolidStyle -> isContrastTooLow(styleA.color, styleB.color)

                is LinearGradientStyle ->
                    isContrastTooLow(styleA.color, styleB.startColor) ||
                            isContrastTooLow(styleA.color, styleB.endColor)

                is RadialGradientStyle ->
                    isContrastTooLow(styleA.color, styleB.centerColor) ||
                            isContrastTooLow(styleA.color, styleB.edgeColor)

                NoColorSpec -> false
            }

            is LinearGradientStyle -> when (styleB) {
                is SolidStyle ->
                    isContrastTooLow(styleA.startColor, styleB.color) ||
                            isContrastTooLow(styleA.endColor, styleB.color)

                is LinearGradientStyle ->
                    isContrastTooLow(styleA.startColor, styleB.startColor) ||
                            isContrastTooLow(styleA.startColor, styleB.endColor) ||
                            isContrastTooLow(styleA.endColor, styleB.startColor) ||
                            isContrastTooLow(styleA.endColor, styleB.endColor)

                is RadialGradientStyle ->
                    isContrastTooLow(styleA.startColor, styleB.centerColor) ||
                            isContrastTooLow(styleA.startColor, styleB.edgeColor) ||
                            isContrastTooLow(styleA.endColor, styleB.centerColor) ||
                            isContrastTooLow(styleA.endColor, styleB.edgeColor)

                NoColorSpec -> false
            }

            is RadialGradientStyle -> when (styleB) {
                is SolidStyle ->
                    isContrastTooLow(styleA.centerColor, styleB.color) ||
                            isContrastTooLow(styleA.edgeColor, styleB.color)

                is LinearGradientStyle ->
                    isContrastTooLow(styleA.centerColor, styleB.startColor) ||
                            isContrastTooLow(styleA.centerColor, styleB.endColor) ||
                            isContrastTooLow(styleA.edgeColor, styleB.startColor) ||
                            isContrastTooLow(styleA.edgeColor, styleB.endColor)

                is RadialGradientStyle ->
                    isContrastTooLow(styleA.centerColor, styleB.centerColor) ||
                            isContrastTooLow(styleA.centerColor, styleB.edgeColor) ||
                            isContrastTooLow(styleA.edgeColor, styleB.centerColor) ||
                            isContrastTooLow(styleA.edgeColor, styleB.edgeColor)

                NoColorSpec -> false
            }

            NoColorSpec -> false
        }
    }
}
