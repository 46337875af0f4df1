package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import J2.f_2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.foundation.android.components.RedistButton;
import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;

import l1.a_2;

public final class ComponentPricesBinding implements a_2 {
    public final ConstraintLayout rootLayout;
    public final RedistButton buyButton;
    public final FrameLayout priceContainer;
    public final FrameLayout trialContainer;
    public final NoEmojiSupportTextView titleText;
    /**
     * Arguments run in lookup order, not field order. The two FrameLayouts share a type, so
     * swapping priceContainer and trialContainer still compiles.
     */
    public ComponentPricesBinding(ConstraintLayout rootLayout, NoEmojiSupportTextView titleText, FrameLayout priceContainer, RedistButton buyButton, FrameLayout trialContainer) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.priceContainer = priceContainer;
        this.buyButton = buyButton;
        this.trialContainer = trialContainer;
    }

    /**
     * Views are checked in the same order the constructor takes them. The first missing one stops
     * binding, and its resource name goes into the exception message.
     */
    public static ComponentPricesBinding bind(View rootView) {
        int i = 2131361876;
        NoEmojiSupportTextView titleText = (NoEmojiSupportTextView) f_2.U(2131361876, rootView);
        if (titleText != null) {
            i = 2131362400;
            FrameLayout priceContainer = (FrameLayout) f_2.U(2131362400, rootView);
            if (priceContainer != null) {
                i = 2131362434;
                RedistButton buyButton = (RedistButton) f_2.U(2131362434, rootView);
                if (buyButton != null) {
                    i = 2131362686;
                    FrameLayout trialContainer = (FrameLayout) f_2.U(2131362686, rootView);
                    if (trialContainer != null) {
                        return new ComponentPricesBinding((ConstraintLayout) rootView, titleText, priceContainer, buyButton, trialContainer);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
