/*
 * A TransformationMethod that first applies the wrapped method, if there is one. Then, while the
 * emoji processor is in state 1, it runs emoji processing over the whole resulting text. Focus
 * changes are forwarded only to the wrapped method.
 */
package ui.emoji;

import app.emoji.EmojiProcessor;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod wrapped;

    public EmojiTransformationMethod(TransformationMethod wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // This check comes first, so in the layout editor even the wrapped transformation is
        // skipped.
        if (view.isInEditMode()) {
            return source;
        }
        TransformationMethod transformationMethod = this.wrapped;
        if (transformationMethod != null) {
            source = transformationMethod.getTransformation(source, view);
        }
        // If the wrapped method returns null, null is returned. In any state other than 1, the
        // transformed text is returned without emoji processing.
        if (source != null &&
                EmojiProcessor.getInstance().getState() == 1) {
            EmojiProcessor instance = EmojiProcessor.getInstance();
            int len = source.length();
            return instance.process(source, 0, len, 0);
        }
        return source;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        TransformationMethod transformationMethod = this.wrapped;
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
