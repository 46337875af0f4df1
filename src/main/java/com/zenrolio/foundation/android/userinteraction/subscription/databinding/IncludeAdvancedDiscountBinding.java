/*
 * Resolves the five required views of the advanced discount block in a fixed id order and exposes
 * them as typed fields. bind walks the id array and fills the matching slot of views. It then
 * casts each slot to the type at the same index in the constructor call, so ids, slots and casts
 * must stay aligned.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.userinteraction.subscription.R;

/** Binds the views of its layout that the discount page reads. */
public final class IncludeAdvancedDiscountBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final ShapeableImageView image;
    public final LinearLayout containerExpire;
    public final ImageView iconExpire;
    public final TextView discountExpireText;

    private IncludeAdvancedDiscountBinding(LinearLayout rootView, TextView title, ShapeableImageView image, LinearLayout containerExpire, ImageView iconExpire, TextView discountExpireText) {
        this.rootView = rootView;
        this.title = title;
        this.image = image;
        this.containerExpire = containerExpire;
        this.iconExpire = iconExpire;
        this.discountExpireText = discountExpireText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static IncludeAdvancedDiscountBinding bind(View rootView) {
        int[] ids = {R.id.title, R.id.image, R.id.container_expire, R.id.icon_expire, R.id.discount_expire_text};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches only below rootView, so the id check lets the root itself
            // fill a slot when it carries that id.
            views[i] = rootView.getId() == ids[i] ? rootView : ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // Fails at the first missing id and names its resource; a layout without
                // container_expire, for example, throws after title and image were already found.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Index 2 is container_expire, cast to LinearLayout, and index 3 is icon_expire, cast to
        // ImageView; a new id needs a slot at the same position here.
        return new IncludeAdvancedDiscountBinding((LinearLayout) rootView, (TextView) views[0], (ShapeableImageView) views[1], (LinearLayout) views[2], (ImageView) views[3], (TextView) views[4]);
    }
}
