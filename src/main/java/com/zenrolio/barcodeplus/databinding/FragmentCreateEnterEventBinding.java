package com.zenrolio.barcodeplus.databinding;

import views.ViewFinder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.barcodeplus.ui.view.InputFieldView;
import com.zenrolio.foundation.android.components.RedistButton;

import binding.DuplicateEvent;

public final class FragmentCreateEnterEventBinding implements DuplicateEvent {
    public final RedistButton actionButton;
    public final InputFieldView inputFieldFour;
    public final InputFieldView inputFieldOne;
    public final InputFieldView inputFieldThree;
    public final InputFieldView inputFieldTwo;

    /**
     * The parameters are ordered like bind's lookups, with actionButton last. All four fields
     * share the InputFieldView type, so a swap compiles silently.
     */
    public FragmentCreateEnterEventBinding(InputFieldView inputFieldOne2, InputFieldView inputFieldTwo2, InputFieldView inputFieldThree2, InputFieldView inputFieldFour2, RedistButton actionButton2) {
        this.inputFieldOne = inputFieldOne2;
        this.inputFieldTwo = inputFieldTwo2;
        this.actionButton = actionButton2;
        this.inputFieldThree = inputFieldThree2;
        this.inputFieldFour = inputFieldFour2;
    }

    /**
     * i is updated before each lookup so the exception reports the first missing view by resource
     * name.
     */
    public static FragmentCreateEnterEventBinding bind(View view) {
        int i = 2131362099;
        InputFieldView inputFieldOne2 = (InputFieldView) ViewFinder.findViewById(2131362099, view);
        if (inputFieldOne2 != null) {
            i = 2131362231;
            InputFieldView inputFieldTwo2 = (InputFieldView) ViewFinder.findViewById(2131362231, view);
            if (inputFieldTwo2 != null) {
                i = 2131362319;
                // This FrameLayout must exist but is discarded after the null check.
                if (((FrameLayout) ViewFinder.findViewById(2131362319, view)) != null) {
                    i = 2131362335;
                    RedistButton actionButton2 = (RedistButton) ViewFinder.findViewById(2131362335, view);
                    if (actionButton2 != null) {
                        // Verifies the root view type.
                        ConstraintLayout rootView = (ConstraintLayout) view;
                        // The root cast runs before the remaining two lookups. A wrong root type
                        // therefore wins over a missing inputFieldThree or inputFieldFour.
                        i = 2131362574;
                        InputFieldView inputFieldThree2 = (InputFieldView) ViewFinder.findViewById(2131362574, view);
                        if (inputFieldThree2 != null) {
                            i = 2131362647;
                            InputFieldView inputFieldFour2 = (InputFieldView) ViewFinder.findViewById(2131362647, view);
                            if (inputFieldFour2 != null) {
                                return new FragmentCreateEnterEventBinding(inputFieldOne2, inputFieldTwo2, inputFieldThree2, inputFieldFour2, actionButton2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
