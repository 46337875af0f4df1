/*
 * Callback shared by two dialog selectors. Kind 0 receives a FillMode, saves it, and resets the
 * edited slot to that type's default. Any other kind receives a colour int and stores it as the
 * start or end colour, chosen from the saved type and slot.
 */
package app.ui.mode

import androidx.annotation.ColorInt
import barcode.color.FillMode
import colorpicker.ColorSlot as GradientPosition

internal class GradientTypeSelectionHandler(
    private val dialog: ColorPickerDialog,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(selected: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 requires a FillMode argument; any other value makes the cast throw
                // ClassCastException.
                val newType = selected as FillMode
                val viewModel = dialog.viewModel
                val helper = viewModel.savedStateHelper
                helper.saveGradientType(newType)
                // Color slot edited by default for the chosen gradient type
                val defaultPosition =
                    when (newType) {
                        FillMode.LINEAR -> {
                            GradientPosition.START
                        }
                        // A solid fill's one colour is the end colour (see ColorPickerViewModel.colorStyle).
                        FillMode.SOLID -> {
                            GradientPosition.END
                        }
                        FillMode.RADIAL -> {
                            GradientPosition.START
                        }
                    }
                // The position is saved after the type so both stay consistent. For example,
                // picking SOLID forces END, so the next colour lands in the end colour.
                helper.saveGradientPosition(defaultPosition)
            }
            else -> {
                @ColorInt val newColor = selected as Int
                @ColorInt val colorInt = newColor
                val helper = dialog.viewModel.savedStateHelper
                // Nothing is written unless both a type and a position exist in saved state. If
                // either is missing, the pick does nothing.
                val type = helper.savedStateHandle.get<FillMode>("KEY_SAVED_GRADIENT_TYPE")
                if (type != null) {
                    val position = helper.savedStateHandle.get<GradientPosition>("KEY_SAVED_GRADIENT_POSITION")
                    val positionResolved = position ?: return
                    when (type) {
                        // A solid fill always writes the end color, whichever slot is selected.
                        FillMode.SOLID -> {
                            helper.saveEndColor(colorInt)
                        }
                        else -> {
                            // Example: LINEAR or RADIAL with START writes the start colour under
                            // its raw key, and with END the colour goes through saveEndColor.
                            if (positionResolved === GradientPosition.START) {
                                helper.savedStateHandle["KEY_SAVED_START_COLOR"] = newColor
                            } else {
                                helper.saveEndColor(colorInt)
                            }
                        }
                    }
                }
            }
        }
    }
}
