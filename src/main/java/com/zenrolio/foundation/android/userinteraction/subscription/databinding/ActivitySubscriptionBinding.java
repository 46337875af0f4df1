package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import J2.f_2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentContainerView;

import l1.a_2;

public final class ActivitySubscriptionBinding implements a_2 {
    public final ProgressBar progressBar;
    public final View overlay;
    public ActivitySubscriptionBinding(ProgressBar progressBar, View overlay) {
        this.progressBar = progressBar;
        this.overlay = overlay;
    }

    /**
     * Requires the container with the same ID that SubscriptionActivity2 hosts its fragment in,
     * although only the progress bar and overlay are kept.
     */
    public static ActivitySubscriptionBinding bind(View rootView) {
        // i always holds the ID being checked, so the exception names the first view that came
        // back null.
        int i = 2131362139;
        if (((FragmentContainerView) f_2.U(2131362139, rootView)) != null) {
            i = 2131362428;
            ProgressBar progressBar = (ProgressBar) f_2.U(2131362428, rootView);
            if (progressBar != null) {
                i = 2131362432;
                View viewFindChildViewById = f_2.U(2131362432, rootView);
                if (viewFindChildViewById != null) {
                    FrameLayout rootLayout = (FrameLayout) rootView;
                    return new ActivitySubscriptionBinding(progressBar, viewFindChildViewById);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
