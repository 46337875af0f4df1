/*
 * When a colour field gains focus, marks its slot as the active gradient position: START for kind
 * 0, END for any other kind. Losing focus changes nothing.
 */
package app.ui.mode

import android.view.View
import colorpicker.ColorSlot as GradientPosition

internal class GradientFocusListener(
    private val dialog: ColorPickerDialog,
    private val kind: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        view: View?,
        hasFocus: Boolean,
    ) {
        // Every kind other than 0 maps to END, so an unexpected value still selects a slot.
        when (kind) {
            0 -> {
                if (hasFocus) {
                    val viewModel = dialog.viewModel
                    val gradientPosition = GradientPosition.START
                    viewModel.savedStateHelper.saveGradientPosition(gradientPosition)
                }
            }
            else -> {
                if (hasFocus) {
                    val viewModel = dialog.viewModel
                    val gradientPosition = GradientPosition.END
                    viewModel.savedStateHelper.saveGradientPosition(gradientPosition)
                }
            }
        }
    }
}
