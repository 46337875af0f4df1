/*
 * Binds a contact form of six InputFieldView fields and a confirm button found under a
 * ConstraintLayout root. bind looks up eight IDs in sequence and updates i before each one. Any
 * null lookup jumps to a single throw that names the missing ID's resource. One lookup, a
 * FrameLayout, is checked but not kept.
 */
package com.zenrolio.barcodeplus.databinding;

import app.scanner3.ColorResolver;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.barcodeplus.ui.view.InputFieldView;
import com.zenrolio.foundation.android.components.RedistButton;

import binding.LayoutBinding;

public final class FragmentCreateEnterContactBinding implements LayoutBinding {
    public final RedistButton confirmButton;
    public final InputFieldView phoneInputField;
    public final InputFieldView organizationInputField;
    public final InputFieldView addressInputField;
    public final InputFieldView websiteInputField;
    public final InputFieldView nameInputField;
    public final InputFieldView emailInputField;

    /**
     * The arguments follow bind's lookup order, with confirmButton fourth, not the field
     * declaration order. Six parameters are InputFieldView, so a swap still compiles.
     */
    public FragmentCreateEnterContactBinding(InputFieldView addressInputField2, InputFieldView emailInputField2, InputFieldView nameInputField2, RedistButton confirmButton2, InputFieldView organizationInputField2, InputFieldView phoneInputField2, InputFieldView websiteInputField2) {
        this.addressInputField = addressInputField2;
        this.emailInputField = emailInputField2;
        this.nameInputField = nameInputField2;
        this.confirmButton = confirmButton2;
        this.organizationInputField = organizationInputField2;
        this.phoneInputField = phoneInputField2;
        this.websiteInputField = websiteInputField2;
    }

    /**
     * Returns only when all eight lookups are non-null and the root is a ConstraintLayout.
     * Otherwise it throws NullPointerException or ClassCastException, so it never returns null.
     */
    public static FragmentCreateEnterContactBinding bind(View view) {
        int i = 2131361878;
        InputFieldView addressInputField2 = (InputFieldView) ColorResolver.findView(2131361878, view);
        if (addressInputField2 != null) {
            i = 2131362091;
            InputFieldView emailInputField2 = (InputFieldView) ColorResolver.findView(2131362091, view);
            if (emailInputField2 != null) {
                i = 2131362318;
                InputFieldView nameInputField2 = (InputFieldView) ColorResolver.findView(2131362318, view);
                if (nameInputField2 != null) {
                    i = 2131362319;
                    // The FrameLayout is required but discarded, so removing it from the layout
                    // makes bind fail even though no field refers to it.
                    // FragmentCreateEnterEmailBinding and FragmentCreateEnterEventBinding check
                    // the same ID the same way.
                    if (((FrameLayout) ColorResolver.findView(2131362319, view)) != null) {
                        i = 2131362335;
                        // The confirm button uses this same ID in the email and event bindings. By
                        // contrast, emailInputField here uses a different ID from the email
                        // binding's field of that name.
                        RedistButton confirmButton2 = (RedistButton) ColorResolver.findView(2131362335, view);
                        if (confirmButton2 != null) {
                            i = 2131362368;
                            InputFieldView organizationInputField2 = (InputFieldView) ColorResolver.findView(2131362368, view);
                            if (organizationInputField2 != null) {
                                i = 2131362391;
                                InputFieldView phoneInputField2 = (InputFieldView) ColorResolver.findView(2131362391, view);
                                if (phoneInputField2 != null) {
                                    // Verifies the root view type.
                                    ConstraintLayout rootView = (ConstraintLayout) view;
                                    // The root cast comes before this final lookup. A
                                    // non-ConstraintLayout root therefore throws
                                    // ClassCastException even if websiteInputField is also missing.
                                    i = 2131362711;
                                    InputFieldView websiteInputField2 = (InputFieldView) ColorResolver.findView(2131362711, view);
                                    if (websiteInputField2 != null) {
                                        return new FragmentCreateEnterContactBinding(addressInputField2, emailInputField2, nameInputField2, confirmButton2, organizationInputField2, phoneInputField2, websiteInputField2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if address, email and name are found but the FrameLayout is missing, i is
        // 2131362319 and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
