/*
 * Collects eight typed views from a root view for the choose-plan layout. bind checks nine ids in
 * a fixed order and sets i before each f_2.U call. It returns a binding only if every result is
 * non-null; the first null ends the chain, and the exception names that id.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import J2.f_2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.foundation.android.components.RedistButton;
import com.zenrolio.foundation.android.userinteraction.component.BottomFadingEdgeScrollView;
import com.zenrolio.foundation.android.userinteraction.subscription.component.TrialText;
import com.zenrolio.foundation.android.userinteraction.subscription.component.VerticalPlansView;
import com.google.android.material.appbar.MaterialToolbar;

import l1.a_2;

public final class FragmentSubscriptionChoosePlanBinding implements a_2 {
    public final RedistButton continueButton;
    public final View divider;
    public final TextView headerText;
    public final LinearLayout plansContainer;
    public final VerticalPlansView plansView;
    public final BottomFadingEdgeScrollView scrollView;
    public final MaterialToolbar toolbar;
    public final TrialText trialText;
    /**
     * Parameter order differs from field declaration order. Several parameters share types such as
     * View and TextView, so callers must follow this order, divider first and trialText last.
     */
    public FragmentSubscriptionChoosePlanBinding(View divider, LinearLayout plansContainer, VerticalPlansView plansView, RedistButton continueButton, BottomFadingEdgeScrollView scrollView, TextView headerText, MaterialToolbar toolbar, TrialText trialText) {
        this.divider = divider;
        this.plansContainer = plansContainer;
        this.plansView = plansView;
        this.continueButton = continueButton;
        this.scrollView = scrollView;
        this.headerText = headerText;
        this.toolbar = toolbar;
        this.trialText = trialText;
    }

    /**
     * Each cast is applied to f_2.U's result before the null test, so a child of the wrong type
     * throws ClassCastException rather than the missing-view exception.
     */
    public static FragmentSubscriptionChoosePlanBinding bind(View rootView) {
        int i = 2131361941;
        View divider = f_2.U(2131361941, rootView);
        if (divider != null) {
            i = 2131362114;
            LinearLayout plansContainer = (LinearLayout) f_2.U(2131362114, rootView);
            if (plansContainer != null) {
                i = 2131362401;
                VerticalPlansView plansView = (VerticalPlansView) f_2.U(2131362401, rootView);
                if (plansView != null) {
                    i = 2131362434;
                    RedistButton continueButton = (RedistButton) f_2.U(2131362434, rootView);
                    if (continueButton != null) {
                        i = 2131362483;
                        BottomFadingEdgeScrollView scrollView = (BottomFadingEdgeScrollView) f_2.U(2131362483, rootView);
                        if (scrollView != null) {
                            i = 2131362644;
                            // This TextView is only checked for presence and not kept, which is
                            // why nine ids give eight fields.
                            if (((TextView) f_2.U(2131362644, rootView)) != null) {
                                i = 2131362650;
                                TextView headerText = (TextView) f_2.U(2131362650, rootView);
                                if (headerText != null) {
                                    i = 2131362661;
                                    MaterialToolbar toolbar = (MaterialToolbar) f_2.U(2131362661, rootView);
                                    if (toolbar != null) {
                                        i = 2131362685;
                                        TrialText trialText = (TrialText) f_2.U(2131362685, rootView);
                                        if (trialText != null) {
                                            // After all children are found, the root is cast to
                                            // ConstraintLayout as a type check only; the result is
                                            // unused.
                                            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                            return new FragmentSubscriptionChoosePlanBinding(divider, plansContainer, plansView, continueButton, scrollView, headerText, toolbar, trialText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the toolbar lookup returns null, i was just set to the toolbar's id, the
        // trialText check never runs, and the message carries the toolbar's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
