/*
 * Binds the scrollable content block of the discount page: a ContentScrollView and the
 * LinearLayout that holds the content. Both ids are required. The root is cast to
 * ContentScrollView, so bind accepts only that view type as its argument.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.LinearLayout;
import com.zenrolio.foundation.android.userinteraction.subscription.view.ContentScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.userinteraction.subscription.R;

/** Binds the views of its layout that the discount page reads. */
public final class IncludeContentScrollableDiscountBinding implements ViewBinding {
    private final ContentScrollView rootView;
    public final ContentScrollView contentScrollViewIos17;
    public final LinearLayout contentContainer;

    private IncludeContentScrollableDiscountBinding(ContentScrollView rootView, ContentScrollView contentScrollViewIos17, LinearLayout contentContainer) {
        this.rootView = rootView;
        this.contentScrollViewIos17 = contentScrollViewIos17;
        this.contentContainer = contentContainer;
    }

    @Override
    public ContentScrollView getRoot() {
        return rootView;
    }

    public static IncludeContentScrollableDiscountBinding bind(View rootView) {
        int[] ids = {R.id.content_scroll_view_ios17, R.id.content_container};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // When rootView itself has content_scroll_view_ios17 as its id, slot 0 is the root and
            // contentScrollViewIos17 is the same object as rootView; otherwise it is found below
            // the root.
            views[i] = rootView.getId() == ids[i] ? rootView : ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // A root that is not a ContentScrollView throws ClassCastException here, only after both
        // lookups have succeeded.
        return new IncludeContentScrollableDiscountBinding((ContentScrollView) rootView, (ContentScrollView) views[0], (LinearLayout) views[1]);
    }
}
