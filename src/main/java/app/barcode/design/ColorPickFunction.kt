/*
 * Serves as a suspend function object of three arguments, with functionId choosing the branch and
 * the bound receiver as target. DesignViewModel passes one with id 0, and itself as receiver, to
 * combine, so each new barcode, color mode or style produces a fresh drawable. Any other id treats
 * the receiver as a ColorPickerDialog and moves its palette highlight to the color of a slot.
 * Arguments and receiver are cast without checks, so a wrong type throws ClassCastException.
 */
package app.barcode.design

import android.util.TypedValue
import app.ui.mode.ColorPickerDialog
import colorpicker.ColorSlot
import barcode.Barcode
import barcode.style.BarcodeStyle
import com.zenrolio.barcodeplus.ui.view.color.ColorPaletteView
import barcode.color.ColorMode
import android.content.res.Resources
import qrcode.vector.QrCodeDrawable as BarcodeDrawable
import app.barcode.convert.QrRenderParams as BarcodeRenderOptions
import qrcode.QrErrorCorrectionLevel
import render.RendererFactory
import kotlin.jvm.internal.AdaptedFunctionReference

// Function reference shared by two targets; functionId selects which one is invoked.
class ColorPickFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val functionId: Int,
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags),
    suspend (Any?, Any?, Any?) -> Any? {

    override suspend fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (functionId) {
            0 -> {
                val barcode = p1 as Barcode
                val colorMode = p2 as ColorMode
                val style = p3 as BarcodeStyle
                val viewModel = receiver as DesignViewModel
                val styleForMode = DesignViewModel.applyColorMode(style, colorMode)
                // The padding is 8 dp in pixels from the system metrics, for example 24f on a
                // density of 3.0.
                val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, Resources.getSystem().displayMetrics)
                val errorCorrectionLevel = QrErrorCorrectionLevel.Auto
                val barcodeStyleMapper = viewModel.barcodeStyleMapper
                val renderer = RendererFactory.create(
                    BarcodeRenderOptions(0.15f, errorCorrectionLevel, barcodeStyleMapper, styleForMode, padding, 0.2f)
                )
                // A new drawable is built on every call; nothing is reused between emissions.
                return BarcodeDrawable(barcode.rawValue, renderer)
            }
            else -> {
                val slot = p1 as ColorSlot
                val firstColor = (p2 as Number).toInt()
                val secondColor = (p3 as Number).toInt()
                val dialog = receiver as ColorPickerDialog
                // Slot ordinal 0 picks the second argument and ordinal 1 the third; any other
                // ordinal throws NoWhenBranchMatchedException.
                val color = when (slot.ordinal) {
                    0 -> firstColor
                    1 -> secondColor
                    else -> throw NoWhenBranchMatchedException()
                }
                val palette: ColorPaletteView = dialog.binding.colorPalette
                // For example, opaque black, -16777216, widens to -16777216L and masks to
                // 4278190080L, which is the value contains looks for; without the mask no negative
                // Int could match.
                val colorValue = color.toLong()
                // Palette entries are stored as unsigned 32-bit values
                val unsignedColor = colorValue and 0xffffffffL
                val rows = palette.palette
                val rowIndex = rows.indexOfFirst { (it as List<*>).contains(unsignedColor) }
                // When no row holds the color, both indices are set to -1 and a redraw is
                // requested, so no cell stays highlighted.
                if (rowIndex == -1) {
                    val selection = palette.selection
                    selection.row = -1
                    selection.column = -1
                    palette.invalidate()
                } else {
                    val columnIndex = (rows[rowIndex] as List<*>).indexOf(unsignedColor)
                    // selectColor gets the sign-extended value, not the masked one used for the
                    // search.
                    palette.selectColor(rowIndex, columnIndex, colorValue)
                }
                return Unit
            }
        }
    }
}
