/*
 * Checks that a view holds the five children the themes activity layout needs, testing them in a
 * fixed order, and returns a binding that keeps no references. The first child found missing is
 * reported by resource name in a NullPointerException. When the first four children are present, a
 * root that is not a ConstraintLayout fails with ClassCastException.
 */
package com.zenrolio.foundation.android.userinteraction.themes.databinding;

import app.cache.RuntimeHelpers;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import binding.LayoutBinding;

public final class ActivityThemesBinding implements LayoutBinding {

    public static ActivityThemesBinding bind(View view) {
        int id;
        if (((RelativeLayout) RuntimeHelpers.findChildViewById(2131361843, view)) == null) {
            id = 2131361843;
        } else if (RuntimeHelpers.findChildViewById(2131361846, view) == null) {
            id = 2131361846;
        } else if (((ImageButton) RuntimeHelpers.findChildViewById(2131361911, view)) == null) {
            id = 2131361911;
        } else if (((FragmentContainerView) RuntimeHelpers.findChildViewById(2131362139, view)) == null) {
            id = 2131362139;
        } else {
            ConstraintLayout layout = (ConstraintLayout) view;
            if (((TextView) RuntimeHelpers.findChildViewById(2131362641, view)) != null) {
                return new ActivityThemesBinding();
            }
            id = 2131362641;
        }
        // getResourceName yields the full "package:type/entry" form of the missing ID.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
