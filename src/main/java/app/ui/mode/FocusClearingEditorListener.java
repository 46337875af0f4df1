/*
 * Clears focus from a text field when the keyboard reports the done action, and never consumes the
 * event.
 */
package app.ui.mode;

import android.view.KeyEvent;
import android.widget.TextView;

public final class FocusClearingEditorListener implements TextView.OnEditorActionListener {
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        ColorPickerDialog.Companion companion = ColorPickerDialog.Companion;
        // 6 is EditorInfo.IME_ACTION_DONE; other actions, such as next or go, leave focus where it
        // is.
        if (actionId == 6) {
            textView.clearFocus();
        }
        // Returning false lets the platform still run its default handling for the action.
        return false;
    }
}
