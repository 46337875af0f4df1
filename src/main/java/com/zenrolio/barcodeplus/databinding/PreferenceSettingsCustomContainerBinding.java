/*
 * Checks that an inflated settings container layout has its app bar, list and list container
 * children, then wraps the app bar view in its own binding. Only the app bar binding is kept on
 * the result; the list and list container are checked but not stored.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.barcodeplus.R;

public final class PreferenceSettingsCustomContainerBinding {

    public final IncludeAppBarWithTitleBinding appBar;

    public PreferenceSettingsCustomContainerBinding(IncludeAppBarWithTitleBinding appBar) {
        this.appBar = appBar;
    }

    /**
     * Looks up the children in a fixed order and sets id before each lookup, so the exception
     * names the first missing view. For example, a missing list leaves id as android.R.id.list,
     * and the throw after the inner block reports that ID.
     */
    public static PreferenceSettingsCustomContainerBinding bind(View rootView) {
        int id = R.id.appBar;
        View appBarView = ViewBindings.findChildViewById(rootView, R.id.appBar);
        if (appBarView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        } else {
            IncludeAppBarWithTitleBinding appBar = IncludeAppBarWithTitleBinding.bind(appBarView);
            id = android.R.id.list;
            ListView list = (ListView) ViewBindings.findChildViewById(rootView, android.R.id.list);
            if (list != null) {
                id = android.R.id.list_container;
                FrameLayout listContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, android.R.id.list_container);
                if (listContainer == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                }
                else {
                    // This cast throws ClassCastException if the root view is not a
                    // ConstraintLayout, even when all three children were found.
                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                    return new PreferenceSettingsCustomContainerBinding(appBar);
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
    }
}
