/*
 * Checks that f_2.U yields a FrameLayout for each of two ids against the root, and that the root
 * casts to BottomFadingEdgeScrollView. It then returns an empty binding; nothing it finds is kept.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import J2.f_2;

import android.view.View;
import android.widget.FrameLayout;

import com.zenrolio.foundation.android.userinteraction.component.BottomFadingEdgeScrollView;

import l1.a_2;

public final class ComponentContentBinding implements a_2 {
    public static ComponentContentBinding bind(View rootView) {
        int i = 2131362011;
        if (((FrameLayout) f_2.U(2131362011, rootView)) != null) {
            i = 2131362012;
            if (((FrameLayout) f_2.U(2131362012, rootView)) != null) {
                BottomFadingEdgeScrollView scrollView = (BottomFadingEdgeScrollView) rootView;
                return new ComponentContentBinding();
            }
        }
        // i is set before each check, so it names the first id whose result was null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
