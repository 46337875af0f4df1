package com.zenrolio.component.dialog.databinding;

import common.CoreUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrolio.component.dialog.R;

import l1.a_2;

public final class ItemMenuBinding implements a_2 {
    public final ImageView icon;
    public final TextView label;

    public ItemMenuBinding(
            ImageView imageView,
            TextView textView) {
        this.icon = imageView;
        this.label = textView;
    }

    /**
     * Children are checked in order. i3 follows the lookup, so the error names the first missing
     * id.
     */
    public static ItemMenuBinding bind(View view) {
        int i3 = R.id.icon;
        ImageView imageView = (ImageView) CoreUtils.findChildViewById(R.id.icon, view);
        if (imageView != null) {
            i3 = R.id.title;
            TextView textView = (TextView) CoreUtils.findChildViewById(R.id.title, view);
            if (textView != null) {
                // The root must be a LinearLayout or the cast throws.
                LinearLayout linearLayout = (LinearLayout) view;
                return new ItemMenuBinding(imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i3)));
    }
}
