/*
 * Binds the title, price and original price texts of a vertical plan button whose layout is merged
 * into the button. All three must be descendants of rootView. The root is kept untyped and is not
 * matched against the ids.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.userinteraction.subscription.R;

/**
 * Binds a vertical plan button (layout view_plan_button_vertical, merged into the button).
 */
public final class ViewPlanButtonVerticalBinding implements ViewBinding {
    private final View rootView;
    public final TextView title;
    public final TextView price;
    public final TextView originalPrice;

    private ViewPlanButtonVerticalBinding(View rootView, TextView title, TextView price, TextView originalPrice) {
        this.rootView = rootView;
        this.title = title;
        this.price = price;
        this.originalPrice = originalPrice;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewPlanButtonVerticalBinding bind(View rootView) {
        int[] ids = {R.id.title, R.id.price, R.id.original_price};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The search starts below rootView, so a root that carries one of these ids does not
            // count, and a missing id throws with its resource name.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // All three slots are TextViews, so the order of ids alone decides which text lands in
        // price and which in originalPrice.
        return new ViewPlanButtonVerticalBinding(rootView, (TextView) views[0], (TextView) views[1], (TextView) views[2]);
    }
}
