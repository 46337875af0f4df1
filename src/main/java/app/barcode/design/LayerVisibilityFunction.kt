/*
 * Holds two functions, picked by kind. Kind 0 needs a DesignViewModel receiver and turns a
 * BarcodeStyle and ColorMode into CodePartColorStyles. The result carries the resolved colors plus
 * the list of layers that ContrastUtils.isSimilar finds too close to the background. Any other
 * kind takes a FillMode and a hidden flag and returns a Boolean.
 */
package app.barcode.design

import app.barcode.design2.CodePartColorStyles
import app.barcode.design2.ColorPart as DesignLayer
import barcode.color.ColorMode
import barcode.color.FillMode
import barcode.style.BarcodeStyle

class LayerVisibilityFunction(private val kind: Int, private val receiver: Any) : (Any?, Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val style = p1 as BarcodeStyle
                val colorMode = p2 as ColorMode
                val viewModel = receiver as DesignViewModel
                // The code color is used as stored, while both marker colors go through
                // DesignViewModel.resolveColorStyle with the style.
                val codeColor = style.darkPixelsColorStyle
                val markerBorderColor = DesignViewModel.resolveColorStyle(style, style.positionMarkerBorderColorStyle)
                val markerCenterColor = DesignViewModel.resolveColorStyle(style, style.positionMarkerCenterColorStyle)
                // Layers whose color is too close to the background color
                val lowContrastLayers = when (colorMode.ordinal) {
                    0 -> if (ContrastUtils.isSimilar(style.darkPixelsColorStyle, style.backgroundColorStyle)) {
                        listOf(DesignLayer.CODE)
                    } else {
                        emptyList()
                    }

                    1 -> listOf(
                        DesignLayer.POSITION_MARKER_BORDER,
                        DesignLayer.POSITION_MARKER_CENTER,
                        DesignLayer.CODE
                    ).filter { layer ->
                        val layerColor = when (layer) {
                            DesignLayer.POSITION_MARKER_BORDER -> style.positionMarkerBorderColorStyle
                            DesignLayer.POSITION_MARKER_CENTER -> style.positionMarkerCenterColorStyle
                            else -> style.darkPixelsColorStyle
                        }
                        // The background is the second argument, so its colors must be opaque or
                        // isContrastTooLow throws.
                        ContrastUtils.isSimilar(layerColor, style.backgroundColorStyle)
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                return CodePartColorStyles(
                    colorMode,
                    codeColor,
                    markerBorderColor,
                    markerCenterColor,
                    style.backgroundColorStyle,
                    lowContrastLayers
                )
            }

            else -> {
                val fillMode = p1 as FillMode
                val hidden = p2 as Boolean
                // True only when not hidden and the fill is not SOLID; a SOLID fill gives false
                // whatever the flag says.
                return !hidden && fillMode != FillMode.SOLID
            }
        }
    }
}
