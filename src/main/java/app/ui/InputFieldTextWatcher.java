/*
 * Clears an input field's error as soon as its text changes. Each onTextChanged call hides the
 * error only if one is shown, while the before and after callbacks do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenrolio.barcodeplus.ui.view.InputFieldView;

public final class InputFieldTextWatcher implements TextWatcher {

    public final InputFieldView inputField;

    public InputFieldTextWatcher(InputFieldView inputFieldView) {
        this.inputField = inputFieldView;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (this.inputField.getHasError()) {
            this.inputField.hideError();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
