/*
 * Checks that a create-category item holds an icon and a text view under a ConstraintLayout root,
 * and returns an empty binding when both are present.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.barcodeplus.R;

import app.scanner3.ColorResolver;

import binding.LayoutBinding;

public final class ItemCategoryCreateBinding implements LayoutBinding {
    /**
     * Tests icon first, then text, and i names whichever was tested last. A missing icon therefore
     * yields a message with the name of R.id.icon.
     */
    @NonNull
    public static ItemCategoryCreateBinding bind(@NonNull View view) {
        int i = R.id.icon;
        if (((AppCompatImageView) ColorResolver.findView(i, view)) != null) {
            i = R.id.text;
            if (((TextView) ColorResolver.findView(i, view)) != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                return new ItemCategoryCreateBinding();
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
