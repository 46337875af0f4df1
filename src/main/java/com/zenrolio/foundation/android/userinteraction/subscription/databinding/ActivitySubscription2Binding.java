/*
 * Checks that a root view was given and returns an empty ActivitySubscription2Binding; the
 * FragmentContainerView cast throws ClassCastException for any other root type.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import l1.a_2;

public final class ActivitySubscription2Binding implements a_2 {
    public static ActivitySubscription2Binding bind(View view) {
        if (view != null) {
            FragmentContainerView rootContainer = (FragmentContainerView) view;
            return new ActivitySubscription2Binding();
        }
        throw new NullPointerException("rootView");
    }
}
