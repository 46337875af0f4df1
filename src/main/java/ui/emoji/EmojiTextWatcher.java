/*
 * A TextWatcher that runs emoji processing on text an EditText has just gained. onTextChanged
 * first checks that the field is not in edit mode, that watching is on, that emoji support is
 * enabled or configured, and that the change did not shrink the text. It then branches on the
 * processor's state. State 1 processes only the changed range. States 0 and 3 pass the whole field
 * to processEditText through a helper that is built lazily. Any other state does nothing.
 * refreshEmojis reprocesses an entire attached field and then restores its selection.
 */
package ui.emoji;

import app.emoji.EmojiProcessor;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EmojiTextWatcher implements TextWatcher {
    public final EditText editText;
    public final boolean emojiEnabled;
    /**
     * Starts as true. While it is false, onTextChanged does nothing.
     */
    public boolean watching;
    /**
     * Created the first time states 0 or 3 need it, then reused for every later change.
     */
    public EmojiEditTextHelper helper;

    public EmojiTextWatcher(EditText editText, boolean emojiEnabled) {
        this.editText = editText;
        this.emojiEnabled = emojiEnabled;
        this.watching = true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int removedCount, int addedCount) {
        EditText editText = this.editText;
        if (!editText.isInEditMode() &&
                this.watching &&
                (this.emojiEnabled || EmojiProcessor.isConfigured()) &&
                removedCount <= addedCount &&
                text instanceof Spannable) {
            EmojiProcessor processor = EmojiProcessor.getInstance();
            int state = processor.getState();
            if (state != 0) {
                if (state != 1) {
                    if (state != 3) {
                        return;
                    }
                } else {
                    Spannable spannable = (Spannable) text;
                    EmojiProcessor instance = EmojiProcessor.getInstance();
                    // Only the inserted range is passed. Typing 2 characters at start 5 gives an
                    // end of 7, so offsets 5 to 7 go to process.
                    int seqLen = start + addedCount;
                    instance.process(spannable, start, seqLen, 0);
                    return;
                }
            }
            // Reached only for states 0 and 3, because state 1 returns above and every other state
            // returns inside the branch.
            EmojiProcessor instance2 = EmojiProcessor.getInstance();
            if (this.helper == null) {
                this.helper = new EmojiEditTextHelper(editText);
            }
            EmojiEditTextHelper helper = this.helper;
            instance2.processEditText(helper);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public static void refreshEmojis(EditText editText, int mode) {
        // Any mode other than 1 returns without touching the text.
        if (mode == 1) {
            if (editText != null && editText.isAttachedToWindow()) {
                Editable editableText = editText.getEditableText();
                int selectionStart = Selection.getSelectionStart(editableText);
                int selectionEnd = Selection.getSelectionEnd(editableText);
                EmojiProcessor instance = EmojiProcessor.getInstance();
                // The length falls back to 0 when the field has no editable text.
                int len = editableText == null ? 0 : editableText.length();
                instance.process(editableText, 0, len, 0);
                // The selection is restored after processing. Both ends are restored when both are
                // non-negative. Otherwise a cursor is placed at whichever end is non-negative. If
                // both are negative, nothing is set.
                if (selectionStart >= 0 && selectionEnd >= 0) {
                    Selection.setSelection(editableText, selectionStart, selectionEnd);
                } else if (selectionStart >= 0) {
                    Selection.setSelection(editableText, selectionStart);
                } else if (selectionEnd >= 0) {
                    Selection.setSelection(editableText, selectionEnd);
                }
            }
        }
    }
}
