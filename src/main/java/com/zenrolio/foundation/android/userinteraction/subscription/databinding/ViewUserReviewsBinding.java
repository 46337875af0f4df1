/*
 * Binds a layout's root view to its one required child, the ViewPager2 with id view_pager, which
 * callers reach through the public field. bind looks the id up once and fails at once when it is
 * absent; getRoot returns the view the binding was made from.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.userinteraction.subscription.R;

/** Binds the views of its layout that the code reads. */
public final class ViewUserReviewsBinding implements ViewBinding {
    private final View rootView;
    public final ViewPager2 viewPager;

    private ViewUserReviewsBinding(View rootView, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewUserReviewsBinding bind(View rootView) {
        int[] ids = {R.id.view_pager};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The root itself counts when it carries the id, so a layout whose root is the pager
            // binds too; otherwise its descendants are searched.
            views[i] = rootView.getId() == ids[i] ? rootView : ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // A missing view fails here, named by its resource name, instead of surfacing
                // later as a null field.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // views[0] lines up with ids[0]; the cast expects the view with that id to be a
        // ViewPager2.
        return new ViewUserReviewsBinding((View) rootView, (ViewPager2) views[0]);
    }
}
