/*
 * Binds a social entry screen with two input fields, a confirm button and a CustomToggleGroup.
 * bind looks up each id in a fixed order and fails on the first missing one with an exception that
 * names it. The constructed binding keeps the four views; the space view is only required to
 * exist.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.barcodeplus.R;
import com.zenrolio.barcodeplus.commons.ui.widgets.CustomToggleGroup;
import com.zenrolio.barcodeplus.ui.view.InputFieldView;
import com.zenrolio.foundation.android.components.RedistButton;

import app.scanner3.ColorResolver;

import binding.LayoutBinding;

public final class FragmentCreateEnterSocialBinding implements LayoutBinding {
    public final RedistButton confirmButton;
    public final InputFieldView firstInputField;
    public final InputFieldView secondInputField;

    public final CustomToggleGroup toggleGroup;

    /**
     * Arguments go first field, button, second field, toggle group, which is not the order of the
     * field declarations, so callers must follow this parameter list.
     */
    public FragmentCreateEnterSocialBinding(InputFieldView inputFieldView, RedistButton redistButton, InputFieldView inputFieldView2, CustomToggleGroup customToggleGroup) {
        this.firstInputField = inputFieldView;
        this.confirmButton = redistButton;
        this.secondInputField = inputFieldView2;
        this.toggleGroup = customToggleGroup;
    }

    /**
     * Check order: firstSocialInputField, space, confirmButton, secondSocialInputField, the root
     * cast, then toggleGroup. i is updated before each lookup, so the exception names the first
     * absent view. For example, if the toggle group is missing, the message ends with the name of
     * R.id.toggleGroup.
     */
    @NonNull
    public static FragmentCreateEnterSocialBinding bind(@NonNull View view) {
        // The views stored as firstInputField and secondInputField come from
        // R.id.firstSocialInputField and R.id.secondSocialInputField.
        int i = R.id.firstSocialInputField;
        InputFieldView inputFieldView = (InputFieldView) ColorResolver.findView(i, view);
        if (inputFieldView != null && (FrameLayout) ColorResolver.findView((i = R.id.space), view) != null) {
            i = R.id.confirmButton;
            RedistButton redistButton = (RedistButton) ColorResolver.findView(i, view);
            if (redistButton != null) {
                i = R.id.secondSocialInputField;
                InputFieldView inputFieldView2 = (InputFieldView) ColorResolver.findView(i, view);
                if (inputFieldView2 != null) {
                    // The root must be a ConstraintLayout. The cast runs before toggleGroup is
                    // checked, so a wrong root type throws ClassCastException first.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    i = R.id.toggleGroup;
                    CustomToggleGroup customToggleGroup = (CustomToggleGroup) ColorResolver.findView(i, view);
                    if (customToggleGroup != null) {
                        return new FragmentCreateEnterSocialBinding(inputFieldView, redistButton, inputFieldView2, customToggleGroup);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

}
