/*
 * Gives typed access to the app bar's three views under a FrameLayout root. bind looks up the
 * background, then the back button, then the title. i is moved to each id before its lookup, so an
 * absent view stops the chain and the exception names that id.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.userinteraction.subscription.R;

/**
 * Binds the subscription screen's app bar: background, back button and title.
 */
public final class ComponentAppBarBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final View background;
    public final ImageView backButton;
    public final TextView title;
    public ComponentAppBarBinding(FrameLayout rootView, View background, ImageView backButton, TextView title) {
        this.rootView = rootView;
        this.background = background;
        this.backButton = backButton;
        this.title = title;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ComponentAppBarBinding bind(View rootView) {
        int i = R.id.background;
        View background = ViewBindings.findChildViewById(rootView, i);
        if (background != null) {
            i = R.id.back_button;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (backButton != null) {
                i = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (title != null) {
                    // The root is cast to FrameLayout only after all three children are found, so
                    // a missing child is reported before a wrong root type throws
                    // ClassCastException.
                    return new ComponentAppBarBinding((FrameLayout) rootView, background, backButton, title);
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if i has no resource name, which
        // replaces the missing-view message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
