/*
 * Switches the focus-dependent background of the dialog's first colour input on or off.
 */
package app.ui.mode

internal fun ColorPickerDialog.updateStartColorCode(isEnabled: Boolean) {
    updateBackgroundOnFocus(binding.firstInput, isEnabled)
}
