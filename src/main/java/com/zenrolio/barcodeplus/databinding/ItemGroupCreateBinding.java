/*
 * Checks that a create-group item has a groupTitle TextView under a ConstraintLayout root and
 * returns an empty binding if so.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.barcodeplus.R;

import app.scanner3.ColorResolver;

import binding.LayoutBinding;

public final class ItemGroupCreateBinding implements LayoutBinding {
    /**
     * With only one required id, both the check and the exception use R.id.groupTitle directly.
     * The root cast throws ClassCastException for any other root type.
     */
    @NonNull
    public static ItemGroupCreateBinding bind(@NonNull View view) {
        if (((TextView) ColorResolver.findView(R.id.groupTitle, view)) != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            return new ItemGroupCreateBinding();
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.groupTitle)));
    }
}
