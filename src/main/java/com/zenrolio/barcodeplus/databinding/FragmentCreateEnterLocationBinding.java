/*
 * Wraps the views of an entry screen that has two input fields and a confirm button, so callers
 * use typed fields instead of lookups by id. bind checks each required id on the given root in
 * turn. It builds the binding only when every checked view is present, and otherwise throws.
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

public final class FragmentCreateEnterLocationBinding implements LayoutBinding {
    public final RedistButton confirmButton;
    public final InputFieldView firstInputField;
    public final InputFieldView secondInputField;

    public FragmentCreateEnterLocationBinding(InputFieldView inputFieldView, InputFieldView inputFieldView2, RedistButton redistButton) {
        this.firstInputField = inputFieldView;
        this.secondInputField = inputFieldView2;
        this.confirmButton = redistButton;
    }

    /**
     * Checks firstInputField, secondInputField, space and confirmButton in that order, and i holds
     * the id being checked so that the exception names the first one missing. For example, if
     * secondInputField is absent, the && short-circuits before i is reassigned to R.id.space, and
     * the message ends with the resource name of R.id.secondInputField.
     */
    @NonNull
    public static FragmentCreateEnterLocationBinding bind(@NonNull View view) {
        int i = R.id.firstInputField;
        InputFieldView inputFieldView = (InputFieldView) ColorResolver.findView(i, view);
        if (inputFieldView != null) {
            i = R.id.secondInputField;
            InputFieldView inputFieldView2 = (InputFieldView) ColorResolver.findView(i, view);
            // The space view must exist, but it is not kept in the binding.
            if (inputFieldView2 != null && (FrameLayout) ColorResolver.findView((i = R.id.space), view) != null) {
                i = R.id.confirmButton;
                RedistButton redistButton = (RedistButton) ColorResolver.findView(i, view);
                if (redistButton != null) {
                    // The root must be a ConstraintLayout, because this cast throws
                    // ClassCastException otherwise.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    return new FragmentCreateEnterLocationBinding(inputFieldView, inputFieldView2, redistButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
