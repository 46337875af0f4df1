package com.zenrolio.barcodeplus.databinding;

import views.ViewFinder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.barcodeplus.ui.view.InputFieldView;
import com.zenrolio.foundation.android.components.RedistButton;

import binding.DuplicateEvent;

public final class FragmentCreateEnterEmailBinding implements DuplicateEvent {
    public final RedistButton actionButton;
    public final InputFieldView inputFieldFour;
    public final InputFieldView inputFieldOne;
    public final InputFieldView inputFieldThree;
    public final InputFieldView inputFieldTwo;

    /**
     * The parameters follow the lookup order of the input fields, with actionButton last. The four
     * InputFieldView arguments share a type, so their order is not checked by the compiler.
     */
    public FragmentCreateEnterEmailBinding(InputFieldView inputFieldOne2, InputFieldView inputFieldTwo2, InputFieldView inputFieldThree2, InputFieldView inputFieldFour2, RedistButton actionButton2) {
        this.inputFieldOne = inputFieldOne2;
        this.actionButton = actionButton2;
        this.inputFieldTwo = inputFieldTwo2;
        this.inputFieldThree = inputFieldThree2;
        this.inputFieldFour = inputFieldFour2;
    }

    /**
     * i tracks the ID being looked up, so the exception names the first missing view.
     */
    public static FragmentCreateEnterEmailBinding bind(View view) {
        int i = 2131361967;
        InputFieldView inputFieldOne2 = (InputFieldView) ViewFinder.findViewById(2131361967, view);
        if (inputFieldOne2 != null) {
            i = 2131362319;
            // The FrameLayout is required but not kept in the binding.
            if (((FrameLayout) ViewFinder.findViewById(2131362319, view)) != null) {
                i = 2131362335;
                RedistButton actionButton2 = (RedistButton) ViewFinder.findViewById(2131362335, view);
                if (actionButton2 != null) {
                    // Verifies the root view type.
                    ConstraintLayout rootView = (ConstraintLayout) view;
                    // The root type is checked before the last three fields. A wrong root throws
                    // ClassCastException before any of those fields is looked up.
                    i = 2131362582;
                    InputFieldView inputFieldTwo2 = (InputFieldView) ViewFinder.findViewById(2131362582, view);
                    if (inputFieldTwo2 != null) {
                        // The same two IDs give inputFieldOne and inputFieldTwo in
                        // FragmentCreateEnterSmsBinding.
                        i = 2131362623;
                        InputFieldView inputFieldThree2 = (InputFieldView) ViewFinder.findViewById(2131362623, view);
                        if (inputFieldThree2 != null) {
                            i = 2131362653;
                            InputFieldView inputFieldFour2 = (InputFieldView) ViewFinder.findViewById(2131362653, view);
                            if (inputFieldFour2 != null) {
                                return new FragmentCreateEnterEmailBinding(inputFieldOne2, inputFieldTwo2, inputFieldThree2, inputFieldFour2, actionButton2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
