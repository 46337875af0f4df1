package com.zenrolio.barcodeplus.databinding;

import views.ViewFinder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.barcodeplus.ui.view.InputFieldView;
import com.zenrolio.foundation.android.components.RedistButton;

import binding.DuplicateEvent;

public final class FragmentCreateEnterContactBinding implements DuplicateEvent {
    public final RedistButton actionButton;
    public final InputFieldView inputFieldFive;
    public final InputFieldView inputFieldFour;
    public final InputFieldView inputFieldOne;
    public final InputFieldView inputFieldSix;
    public final InputFieldView inputFieldThree;
    public final InputFieldView inputFieldTwo;

    /**
     * The arguments follow bind's lookup order, with actionButton fourth, not the field
     * declaration order. Six parameters are InputFieldView, so a swap still compiles.
     */
    public FragmentCreateEnterContactBinding(InputFieldView inputFieldOne2, InputFieldView inputFieldTwo2, InputFieldView inputFieldThree2, RedistButton actionButton2, InputFieldView inputFieldFour2, InputFieldView inputFieldFive2, InputFieldView inputFieldSix2) {
        this.inputFieldOne = inputFieldOne2;
        this.inputFieldTwo = inputFieldTwo2;
        this.inputFieldThree = inputFieldThree2;
        this.actionButton = actionButton2;
        this.inputFieldFour = inputFieldFour2;
        this.inputFieldFive = inputFieldFive2;
        this.inputFieldSix = inputFieldSix2;
    }

    /**
     * The lookups run in a fixed order, and i tracks the current ID so the exception can name the
     * first missing view.
     */
    public static FragmentCreateEnterContactBinding bind(View view) {
        int i = 2131361878;
        InputFieldView inputFieldOne2 = (InputFieldView) ViewFinder.findViewById(2131361878, view);
        if (inputFieldOne2 != null) {
            i = 2131362091;
            InputFieldView inputFieldTwo2 = (InputFieldView) ViewFinder.findViewById(2131362091, view);
            if (inputFieldTwo2 != null) {
                i = 2131362318;
                InputFieldView inputFieldThree2 = (InputFieldView) ViewFinder.findViewById(2131362318, view);
                if (inputFieldThree2 != null) {
                    i = 2131362319;
                    // The FrameLayout must be present but is not stored. Only its presence is
                    // checked.
                    if (((FrameLayout) ViewFinder.findViewById(2131362319, view)) != null) {
                        i = 2131362335;
                        RedistButton actionButton2 = (RedistButton) ViewFinder.findViewById(2131362335, view);
                        if (actionButton2 != null) {
                            i = 2131362368;
                            InputFieldView inputFieldFour2 = (InputFieldView) ViewFinder.findViewById(2131362368, view);
                            if (inputFieldFour2 != null) {
                                i = 2131362391;
                                InputFieldView inputFieldFive2 = (InputFieldView) ViewFinder.findViewById(2131362391, view);
                                if (inputFieldFive2 != null) {
                                    // Verifies the root view type.
                                    ConstraintLayout rootView = (ConstraintLayout) view;
                                    // The root cast comes before this final lookup. A
                                    // non-ConstraintLayout root therefore throws
                                    // ClassCastException even if inputFieldSix is also missing.
                                    i = 2131362711;
                                    InputFieldView inputFieldSix2 = (InputFieldView) ViewFinder.findViewById(2131362711, view);
                                    if (inputFieldSix2 != null) {
                                        return new FragmentCreateEnterContactBinding(inputFieldOne2, inputFieldTwo2, inputFieldThree2, actionButton2, inputFieldFour2, inputFieldFive2, inputFieldSix2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the first null lookup in order. Views after it are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
