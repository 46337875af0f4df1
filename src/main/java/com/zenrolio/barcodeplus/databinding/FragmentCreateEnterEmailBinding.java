/*
 * Binds an email form of four InputFieldView fields and a confirm button under a ConstraintLayout
 * root. bind walks six IDs in a fixed nest and sets i before each lookup, so a null anywhere falls
 * through to one throw naming that resource. The FrameLayout lookup is only a presence check.
 */
package com.zenrolio.barcodeplus.databinding;

import app.scanner3.ColorResolver;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.barcodeplus.ui.view.InputFieldView;
import com.zenrolio.foundation.android.components.RedistButton;

import binding.LayoutBinding;

public final class FragmentCreateEnterEmailBinding implements LayoutBinding {
    public final RedistButton confirmButton;
    public final InputFieldView bodyInputField;
    public final InputFieldView ccInputField;
    public final InputFieldView subjectInputField;
    public final InputFieldView emailInputField;

    /**
     * The parameters follow the lookup order of the input fields, with confirmButton last. The four
     * InputFieldView arguments share a type, so their order is not checked by the compiler.
     */
    public FragmentCreateEnterEmailBinding(InputFieldView ccInputField2, InputFieldView emailInputField2, InputFieldView subjectInputField2, InputFieldView bodyInputField2, RedistButton confirmButton2) {
        this.ccInputField = ccInputField2;
        this.confirmButton = confirmButton2;
        this.emailInputField = emailInputField2;
        this.subjectInputField = subjectInputField2;
        this.bodyInputField = bodyInputField2;
    }

    public static FragmentCreateEnterEmailBinding bind(View view) {
        int i = 2131361967;
        InputFieldView ccInputField2 = (InputFieldView) ColorResolver.findView(2131361967, view);
        if (ccInputField2 != null) {
            i = 2131362319;
            // The FrameLayout is required but not stored; the contact and event bindings check the
            // same ID.
            if (((FrameLayout) ColorResolver.findView(2131362319, view)) != null) {
                i = 2131362335;
                RedistButton confirmButton2 = (RedistButton) ColorResolver.findView(2131362335, view);
                if (confirmButton2 != null) {
                    // Verifies the root view type.
                    ConstraintLayout rootView = (ConstraintLayout) view;
                    // The root is cast before the last three lookups. A wrong root type therefore
                    // raises ClassCastException even when the email, subject or body field is also
                    // missing.
                    i = 2131362582;
                    // This ID differs from the one FragmentCreateEnterContactBinding uses for its
                    // emailInputField, so IDs cannot be carried between the two by field name.
                    InputFieldView emailInputField2 = (InputFieldView) ColorResolver.findView(2131362582, view);
                    if (emailInputField2 != null) {
                        // The same two IDs give ccInputField and emailInputField in
                        // FragmentCreateEnterSmsBinding.
                        i = 2131362623;
                        InputFieldView subjectInputField2 = (InputFieldView) ColorResolver.findView(2131362623, view);
                        if (subjectInputField2 != null) {
                            i = 2131362653;
                            InputFieldView bodyInputField2 = (InputFieldView) ColorResolver.findView(2131362653, view);
                            if (bodyInputField2 != null) {
                                return new FragmentCreateEnterEmailBinding(ccInputField2, emailInputField2, subjectInputField2, bodyInputField2, confirmButton2);
                            }
                        }
                    }
                }
            }
        }
        // For example, if ccInputField and the FrameLayout are found but confirmButton is null, i
        // is 2131362335 when this runs.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
