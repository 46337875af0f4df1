/*
 * Binds the base discount block's title and expiry text. Both are required, looked up in that
 * order, and cast by index in the constructor call, so a missing one fails bind with its resource
 * name.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.userinteraction.subscription.R;

/** Binds the views of its layout that the discount page reads. */
public final class IncludeBaseDiscountBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView discountExpireText;

    private IncludeBaseDiscountBinding(LinearLayout rootView, TextView title, TextView discountExpireText) {
        this.rootView = rootView;
        this.title = title;
        this.discountExpireText = discountExpireText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static IncludeBaseDiscountBinding bind(View rootView) {
        int[] ids = {R.id.title, R.id.discount_expire_text};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Either id may belong to rootView itself, because the child search skips the root; on
            // a match the root fills that slot.
            views[i] = rootView.getId() == ids[i] ? rootView : ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // views[0] is the title and views[1] the expiry text. Both are cast to TextView, so
        // swapping the ids would bind without error to the wrong fields.
        return new IncludeBaseDiscountBinding((LinearLayout) rootView, (TextView) views[0], (TextView) views[1]);
    }
}
