package app.ui.mode

import androidx.annotation.ColorInt
import gradient.FillMode

internal class GradientTypeSelectionHandler(
    private val dialog: ColorPickerDialog,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(selected: Any?) {
        // Kind 0 handles a gradient type choice. Any other kind handles a color choice.
        when (kind) {
            0 -> {
                val newType = selected as FillMode
                val viewModel = dialog.viewModel
                val helper = viewModel.savedStateHelper
                helper.saveGradientType(newType)
                // Color slot edited by default for the chosen gradient type
                val defaultPosition =
                    when (newType) {
                        FillMode.RadialGradient -> {
                            GradientPosition.START
                        }
                        FillMode.LinearGradient -> {
                            GradientPosition.END
                        }
                        FillMode.SweepGradient -> {
                            GradientPosition.START
                        }
                    }
                helper.saveGradientPosition(defaultPosition)
            }
            else -> {
                // Throws ClassCastException if the selection is not an Int.
                @ColorInt val newColor = selected as Int
                @ColorInt val colorInt = newColor
                val helper = dialog.viewModel.savedStateHelper
                val type = helper.savedStateHandle.b("KEY_SAVED_GRADIENT_TYPE") as FillMode?
                if (type != null) {
                    val position = helper.savedStateHandle.b("KEY_SAVED_GRADIENT_POSITION") as GradientPosition?
                    val positionResolved = position ?: return
                    when (type) {
                        // Linear gradients always write the end color, whichever slot is selected.
                        FillMode.LinearGradient -> {
                            helper.saveEndColor(colorInt)
                        }
                        else -> {
                            if (positionResolved === GradientPosition.START) {
                                // This literal key must match the one StartColorTextWatcher
                                // writes.
                                helper.savedStateHandle.e(newColor, "KEY_SAVED_START_COLOR")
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
