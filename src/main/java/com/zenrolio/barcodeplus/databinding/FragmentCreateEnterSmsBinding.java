/*
 * Binds an SMS entry screen: a number field, a message field and a send button. bind checks space,
 * then confirmButton, then the number field and the message field. It returns the binding only
 * when all are found, and otherwise throws an exception naming the missing id.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.barcodeplus.R;
import com.zenrolio.barcodeplus.ui.view.InputFieldView;
import com.zenrolio.foundation.android.components.RedistButton;

import app.scanner3.ColorResolver;

import binding.LayoutBinding;

public final class FragmentCreateEnterSmsBinding implements LayoutBinding {
    public final InputFieldView messageInputField;
    public final InputFieldView numberInputField;
    public final RedistButton sendButton;

    /**
     * The argument order is number field, message field, button, and swapping the two
     * InputFieldView arguments would silently swap the fields.
     */
    public FragmentCreateEnterSmsBinding(InputFieldView inputFieldView, InputFieldView inputFieldView2, RedistButton redistButton) {
        this.numberInputField = inputFieldView;
        this.messageInputField = inputFieldView2;
        this.sendButton = redistButton;
    }

    /**
     * The button is found under R.id.confirmButton and stored as sendButton. The root cast happens
     * before the input fields are checked, so a root that is not a ConstraintLayout fails with
     * ClassCastException even if an input field is also missing.
     */
    @NonNull
    public static FragmentCreateEnterSmsBinding bind(@NonNull View view) {
        int i = R.id.space;
        // The space view is only checked for presence. If it is missing, i is still R.id.space
        // when the message is built.
        if ((FrameLayout) ColorResolver.findView(i, view) != null) {
            i = R.id.confirmButton;
            RedistButton redistButton = (RedistButton) ColorResolver.findView(i, view);
            if (redistButton != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = R.id.numberInputField;
                InputFieldView inputFieldView = (InputFieldView) ColorResolver.findView(i, view);
                if (inputFieldView != null) {
                    i = R.id.messageInputField;
                    InputFieldView inputFieldView2 = (InputFieldView) ColorResolver.findView(i, view);
                    if (inputFieldView2 != null) {
                        return new FragmentCreateEnterSmsBinding(inputFieldView, inputFieldView2, redistButton);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
