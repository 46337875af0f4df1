/*
 * Gives typed access to the prices section under a LinearLayout root: two FrameLayout containers,
 * a placeholder text, the purchase Button and an extra info text. bind looks up the five children
 * in a fixed order and stops at the first one that is absent. Callers therefore get either a
 * binding with every field non-null or a NullPointerException naming the missing id.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.userinteraction.subscription.R;

/**
 * Binds the prices component: plans, trial toggle, purchase button and the text under it.
 */
public final class ComponentPricesBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout plansContainer;
    public final FrameLayout trialToggleContainer;
    public final TextView placeholderText;
    public final Button purchaseButton;
    public final TextView additionalInfoText;
    public ComponentPricesBinding(LinearLayout rootView, FrameLayout plansContainer, FrameLayout trialToggleContainer, TextView placeholderText, Button purchaseButton, TextView additionalInfoText) {
        this.rootView = rootView;
        this.plansContainer = plansContainer;
        this.trialToggleContainer = trialToggleContainer;
        this.placeholderText = placeholderText;
        this.purchaseButton = purchaseButton;
        this.additionalInfoText = additionalInfoText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ComponentPricesBinding bind(View rootView) {
        // i always holds the id being looked up. For example, if placeholder_text is absent, both
        // containers pass, i is set to placeholder_text, that lookup returns null, the message
        // names it, and purchase_button is never checked.
        int i = R.id.plans_container;
        FrameLayout plansContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
        if (plansContainer != null) {
            i = R.id.trial_toggle_container;
            FrameLayout trialToggleContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
            if (trialToggleContainer != null) {
                i = R.id.placeholder_text;
                TextView placeholderText = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (placeholderText != null) {
                    i = R.id.purchase_button;
                    Button purchaseButton = (Button) ViewBindings.findChildViewById(rootView, i);
                    if (purchaseButton != null) {
                        i = R.id.additional_info_text;
                        TextView additionalInfoText = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (additionalInfoText != null) {
                            // The root is cast to LinearLayout last, so a missing child is
                            // reported before a wrong root type throws ClassCastException.
                            return new ComponentPricesBinding((LinearLayout) rootView, plansContainer, trialToggleContainer, placeholderText, purchaseButton, additionalInfoText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
