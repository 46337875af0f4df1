/*
 * Binds the create screen's layout to typed fields through bind. Each required child is looked up
 * by id in a fixed order: the app bar, then the form container, then the ad slot. The app bar is
 * wrapped in its own nested binding. Any missing child aborts with an exception, and getRoot
 * returns the layout's root.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrolio.barcodeplus.R;

import app.scanner3.ColorResolver;

/**
 * Binds the create screen: its app bar, the container of the current form and the ad slot.
 */
public final class ActivityCreateCodeBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final IncludeAppBarWithTitleBinding appBar;
    public final FrameLayout fragmentContainer;
    public final FrameLayout adsContainer;

    private ActivityCreateCodeBinding(ConstraintLayout rootView, IncludeAppBarWithTitleBinding appBar,
            FrameLayout fragmentContainer, FrameLayout adsContainer) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.fragmentContainer = fragmentContainer;
        this.adsContainer = adsContainer;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCreateCodeBinding bind(@NonNull View view) {
        int id = R.id.appBar;
        // The app bar is bound as a nested IncludeAppBarWithTitleBinding before the other lookups
        // run.
        View appBar = ColorResolver.findView(id, view);
        if (appBar != null) {
            IncludeAppBarWithTitleBinding appBarBinding = IncludeAppBarWithTitleBinding.bind(appBar);
            // id is reassigned just before each lookup, so when a lookup returns null, id still
            // holds that view's id for the exception below.
            id = R.id.fragmentContainer;
            FrameLayout fragmentContainer = ColorResolver.findView(id, view);
            if (fragmentContainer != null) {
                id = R.id.adsContainer;
                FrameLayout adsContainer = ColorResolver.findView(id, view);
                if (adsContainer != null) {
                    // All three children were found; the root is cast to ConstraintLayout, so a
                    // root of another type throws ClassCastException here.
                    return new ActivityCreateCodeBinding((ConstraintLayout) view, appBarBinding, fragmentContainer, adsContainer);
                }
            }
        }
        // Reached only from a failed lookup. Lookups stop at the first null, so for example a
        // missing fragmentContainer is reported without checking adsContainer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
