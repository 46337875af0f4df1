/*
 * Binds an entry screen with one input field and a confirm button, and throws if any checked view
 * is absent. The input field, the space and the button are checked in order, and the first missing
 * id is named in the message.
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

public final class FragmentCreateEnterSingleFieldBinding implements LayoutBinding {
    public final RedistButton confirmButton;
    public final InputFieldView inputField;

    public FragmentCreateEnterSingleFieldBinding(InputFieldView inputField, RedistButton confirmButton) {
        this.inputField = inputField;
        this.confirmButton = confirmButton;
    }

    /**
     * i tracks the id under test. If inputField is null, the && skips the assignment to
     * R.id.space, so the exception still reports inputField.
     */
    @NonNull
    public static FragmentCreateEnterSingleFieldBinding bind(@NonNull View view) {
        int i = R.id.inputField;
        InputFieldView inputFieldView = (InputFieldView) ColorResolver.findView(i, view);
        // The space FrameLayout only has to exist. It is not stored.
        if (inputFieldView != null && (FrameLayout) ColorResolver.findView((i = R.id.space), view) != null) {
            i = R.id.confirmButton;
            RedistButton redistButton = (RedistButton) ColorResolver.findView(i, view);
            if (redistButton != null) {
                // The cast requires a ConstraintLayout root, or ClassCastException is thrown
                // before the binding is built.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                return new FragmentCreateEnterSingleFieldBinding(inputFieldView, redistButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
