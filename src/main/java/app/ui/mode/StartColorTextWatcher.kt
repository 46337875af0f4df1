/*
 * Checks the start-colour hex field on every text change. The view model parses the text,
 * startColorErrorFlow is true exactly when parsing fails, and only a parsed colour is saved.
 */
package app.ui.mode

import android.text.Editable
import android.text.TextWatcher

internal class StartColorTextWatcher(
    private val dialog: ColorPickerDialog,
) : TextWatcher {
    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        val viewModel = dialog.viewModel
        val hexString = s.toString()
        val parsedColor = viewModel.parseHexColor(hexString)
        viewModel.startColorErrorFlow.value = parsedColor == null
        if (parsedColor != null) {
            // The store has no start-colour setter, so the colour goes under the raw key that
            // GradientTypeSelectionHandler also uses.
            viewModel.savedStateHelper.savedStateHandle["KEY_SAVED_START_COLOR"] = parsedColor
        }
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        st: Int,
        c: Int,
        i: Int,
    ) {}

    override fun afterTextChanged(s: Editable?) {}
}
