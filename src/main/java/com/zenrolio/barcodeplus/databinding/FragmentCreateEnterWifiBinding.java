/*
 * Binds a Wi-Fi entry screen: network name and password fields, a confirm button and a
 * CustomToggleGroup. bind requires every looked-up view and the ConstraintLayout root, and builds
 * the binding only when all checks pass. A missing view raises NullPointerException naming its id.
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

public final class FragmentCreateEnterWifiBinding implements LayoutBinding {
    public final RedistButton confirmButton;
    public final InputFieldView networkNameInputField;
    public final InputFieldView passwordInputField;

    public final CustomToggleGroup toggleGroup;

    /**
     * The parameter order (name field, button, password field, toggle group) differs from the
     * field order, so positional calls must match this list.
     */
    public FragmentCreateEnterWifiBinding(InputFieldView inputFieldView, RedistButton redistButton, InputFieldView inputFieldView2, CustomToggleGroup customToggleGroup) {
        this.networkNameInputField = inputFieldView;
        this.confirmButton = redistButton;
        this.passwordInputField = inputFieldView2;
        this.toggleGroup = customToggleGroup;
    }

    /**
     * Lookup order: space, networkNameInputField, confirmButton, passwordInputField, the root
     * cast, then toggleGroup. Each branch sets i before its lookup, so when a check fails i names
     * exactly that view. For example, a layout without the password field throws with the name of
     * R.id.passwordInputField.
     */
    @NonNull
    public static FragmentCreateEnterWifiBinding bind(@NonNull View view) {
        // The space must be present but is not kept, and it is checked first, so its absence is
        // reported before any other.
        int i = R.id.space;
        if ((FrameLayout) ColorResolver.findView(i, view) != null) {
            i = R.id.networkNameInputField;
            InputFieldView inputFieldView = (InputFieldView) ColorResolver.findView(i, view);
            if (inputFieldView != null) {
                i = R.id.confirmButton;
                RedistButton redistButton = (RedistButton) ColorResolver.findView(i, view);
                if (redistButton != null) {
                    i = R.id.passwordInputField;
                    InputFieldView inputFieldView2 = (InputFieldView) ColorResolver.findView(i, view);
                    if (inputFieldView2 != null) {
                        // This cast fails with ClassCastException unless the root is a
                        // ConstraintLayout, and it runs before the toggle group lookup.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        i = R.id.toggleGroup;
                        CustomToggleGroup customToggleGroup = (CustomToggleGroup) ColorResolver.findView(i, view);
                        if (customToggleGroup != null) {
                            return new FragmentCreateEnterWifiBinding(inputFieldView, redistButton, inputFieldView2, customToggleGroup);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

}
