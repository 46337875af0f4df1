/*
 * A DesignCommand value that pairs a code part with a color style; equality compares both.
 */
package app.barcode.design

import app.barcode.design2.ColorPart as CodePart
import barcode.style.ColorStyle

data class OpenColorPickerDialog(
    val codePart: CodePart,
    val colorStyle: ColorStyle,
) : DesignCommand
