/*
 * An immutable value holding a ColorMode, four ColorStyles for the code parts and background, and
 * the low-contrast parts.
 */
package app.barcode.design2

import barcode.color.ColorMode
import barcode.style.ColorStyle

data class CodePartColorStyles(
    val colorMode: ColorMode,
    val codePartCode: ColorStyle,
    val codePartPositionMarkerBorder: ColorStyle,
    val codePartPositionMarkerCenter: ColorStyle,
    val codePartBackground: ColorStyle,
    val lowContrastCodeParts: List<ColorPart>,
)
