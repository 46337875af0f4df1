/*
 * Binds one menu row layout. bind checks for the icon and title children of a LinearLayout root
 * and returns a holder exposing them. It throws with the resource name of the first child it
 * cannot find.
 */
package com.zenrolio.component.dialog.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrolio.component.dialog.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMenuBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView icon;
    public final TextView title;

    public ItemMenuBinding(
            LinearLayout rootView,
            ImageView imageView,
            TextView textView) {
        this.rootView = rootView;
        this.icon = imageView;
        this.title = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The lookup order is icon, then title. i3 is set before each lookup, so the error message
     * names the view that was actually missing.
     */
    public static ItemMenuBinding bind(View view) {
        int i3 = R.id.icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
        if (imageView != null) {
            i3 = R.id.title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
            if (textView != null) {
                // The root is cast only after both children were found, so a root of the wrong
                // type shows up as ClassCastException only in otherwise complete layouts.
                LinearLayout linearLayout = (LinearLayout) view;
                return new ItemMenuBinding(linearLayout, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i3)));
    }
}
