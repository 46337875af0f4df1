/*
 * Gives the subscription fragment typed access to its content and prices FrameLayout containers
 * under a FrameLayout root. bind finds the content container first and the prices container
 * second. It builds the binding only when both exist and otherwise throws NullPointerException
 * naming the missing id.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.userinteraction.subscription.R;

/**
 * Binds the subscription screen: the content (plans page) container and the prices container.
 */
public final class FragmentSubscriptionBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout contentContainer;
    public final FrameLayout pricesContainer;
    public FragmentSubscriptionBinding(FrameLayout rootView, FrameLayout contentContainer, FrameLayout pricesContainer) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.pricesContainer = pricesContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentSubscriptionBinding bind(View rootView) {
        int i = R.id.content_container;
        FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
        if (contentContainer != null) {
            // Runs only if the content container was found, so each call reports at most one
            // missing id, the content container's taking priority.
            i = R.id.prices_container;
            FrameLayout pricesContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
            if (pricesContainer != null) {
                return new FragmentSubscriptionBinding((FrameLayout) rootView, contentContainer, pricesContainer);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
