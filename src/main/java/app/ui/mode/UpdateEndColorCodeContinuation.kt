/*
 * Switches the focus-dependent background of the dialog's second colour input on or off.
 */
package app.ui.mode

internal fun ColorPickerDialog.updateEndColorCode(isEnabled: Boolean) {
    updateBackgroundOnFocus(binding.secondInput, isEnabled)
}
