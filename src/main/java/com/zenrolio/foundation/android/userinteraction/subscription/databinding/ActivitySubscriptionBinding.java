/*
 * Wraps a FrameLayout root that holds a progress bar and an overlay view. bind checks three child
 * ids in order: a FragmentContainerView, the ProgressBar, then the overlay. i always holds the id
 * being checked, so the first missing child is the one named in the NullPointerException, and only
 * the last two children are kept as fields.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySubscriptionBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ProgressBar progressBar;
    public final View overlay;
    public ActivitySubscriptionBinding(FrameLayout rootView, ProgressBar progressBar, View overlay) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.overlay = overlay;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySubscriptionBinding bind(View rootView) {
        int i = 2131362139;
        // The container is only checked for presence and never stored; this is the same id
        // SubscriptionActivity2 uses for its fragment.
        if (((FragmentContainerView) ViewBindings.findChildViewById(rootView, 2131362139)) != null) {
            i = 2131362428;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, 2131362428);
            if (progressBar != null) {
                i = 2131362432;
                View viewFindChildViewById = ViewBindings.findChildViewById(rootView, 2131362432);
                if (viewFindChildViewById != null) {
                    FrameLayout rootLayout = (FrameLayout) rootView;
                    return new ActivitySubscriptionBinding(rootLayout, progressBar, viewFindChildViewById);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
