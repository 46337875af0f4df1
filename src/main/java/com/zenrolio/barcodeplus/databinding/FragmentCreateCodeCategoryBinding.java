/*
 * Checks that a RecyclerView exists at one ID under a ConstraintLayout root and returns an empty
 * binding; the view itself is not kept. With only one lookup, the throw names that ID directly
 * instead of tracking it in a variable.
 */
package com.zenrolio.barcodeplus.databinding;

import app.scanner3.ColorResolver;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.LayoutBinding;

public final class FragmentCreateCodeCategoryBinding implements LayoutBinding {
    public static FragmentCreateCodeCategoryBinding bind(View view) {
        if (((RecyclerView) ColorResolver.findView(2131361965, view)) != null) {
            // Verifies the root view type.
            ConstraintLayout rootView = (ConstraintLayout) view;
            return new FragmentCreateCodeCategoryBinding();
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131361965)));
    }
}
