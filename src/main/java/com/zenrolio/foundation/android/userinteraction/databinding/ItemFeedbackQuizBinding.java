/*
 * Wraps one quiz option row whose layout is a single RadioButton, so rootView and quizOption are
 * the same object and bind looks up no children.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

/** View binding of layout/item_feedback_quiz, whose root is the option itself. */
public final class ItemFeedbackQuizBinding implements ViewBinding {
    private final RadioButton rootView;
    public final RadioButton quizOption;

    private ItemFeedbackQuizBinding(RadioButton rootView) {
        this.rootView = rootView;
        this.quizOption = rootView;
    }

    @Override
    public RadioButton getRoot() {
        return rootView;
    }

    public static ItemFeedbackQuizBinding bind(View view) {
        // The view must be the RadioButton itself; any other type throws ClassCastException.
        return new ItemFeedbackQuizBinding((RadioButton) view);
    }
}
