/*
 * Binds a history screen that holds a ViewPager2 and a TabLayout. bind uses View.findViewById on
 * the given root, which searches that view and its descendants.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrolio.barcodeplus.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentHistoryBinding {
    public final ViewPager2 pager;
    public final TabLayout tabLayout;

    public FragmentHistoryBinding(ViewPager2 viewPager2, TabLayout tabLayout) {
        this.pager = viewPager2;
        this.tabLayout = tabLayout;
    }

    /**
     * Checks the pager first, then the tab layout. If either returns null, i still holds that id
     * and the exception names it. The root must also be a ConstraintLayout, or the cast throws
     * ClassCastException.
     */
    @NonNull
    public static FragmentHistoryBinding bind(@NonNull View view) {
        int i = R.id.pager;
        ViewPager2 viewPager2 = (ViewPager2) view.findViewById(i);
        if (viewPager2 != null) {
            i = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) view.findViewById(i);
            if (tabLayout != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                return new FragmentHistoryBinding(viewPager2, tabLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

}
