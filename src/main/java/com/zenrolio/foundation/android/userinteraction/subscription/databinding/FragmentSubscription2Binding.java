/*
 * Gathers three FrameLayout views, each obtained through f_2.U with its own id against a root
 * view, into final fields. The ids are tried in a fixed order with i updated first, so the
 * exception names the first one whose result was null and skips the rest.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import J2.f_2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import l1.a_2;

public final class FragmentSubscription2Binding implements a_2 {
    public final FrameLayout firstContainer;
    public final FrameLayout secondContainer;
    public final FrameLayout thirdContainer;
    public FragmentSubscription2Binding(FrameLayout firstContainer, FrameLayout secondContainer, FrameLayout thirdContainer) {
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
    }

    public static FragmentSubscription2Binding bind(View rootView) {
        int i = 2131361898;
        FrameLayout firstContainer = (FrameLayout) f_2.U(2131361898, rootView);
        if (firstContainer != null) {
            // This id is also the first one checked by ComponentContentBinding.
            i = 2131362011;
            FrameLayout secondContainer = (FrameLayout) f_2.U(2131362011, rootView);
            if (secondContainer != null) {
                i = 2131362416;
                FrameLayout thirdContainer = (FrameLayout) f_2.U(2131362416, rootView);
                if (thirdContainer != null) {
                    // The root is cast to RelativeLayout but not stored; the cast still throws
                    // ClassCastException if the root is of another type.
                    RelativeLayout rootLayout = (RelativeLayout) rootView;
                    return new FragmentSubscription2Binding(firstContainer, secondContainer, thirdContainer);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
