/*
 * Binds the features carousel layout's ViewPager2 and TabLayout, both required and looked up in
 * that order. The root stays an untyped View, and either id may match the root itself.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.userinteraction.subscription.R;

/** Binds the views of its layout that the code reads. */
public final class ViewStandardFeaturesCarouselBinding implements ViewBinding {
    private final View rootView;
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;

    private ViewStandardFeaturesCarouselBinding(View rootView, ViewPager2 viewPager, TabLayout tabLayout) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewStandardFeaturesCarouselBinding bind(View rootView) {
        int[] ids = {R.id.view_pager, R.id.tab_layout};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The id check comes before the child search because findChildViewById does not look
            // at rootView itself.
            views[i] = rootView.getId() == ids[i] ? rootView : ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // A wrong type in either slot, such as a view of another class under view_pager, throws
        // ClassCastException here rather than at the lookup.
        return new ViewStandardFeaturesCarouselBinding((View) rootView, (ViewPager2) views[0], (TabLayout) views[1]);
    }
}
