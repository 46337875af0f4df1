/*
 * Checks that the result buttons layout contains copy, save and share image views under a
 * LinearLayout root, then returns an empty binding. The first missing id is named in the thrown
 * exception.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.zenrolio.barcodeplus.R;

import app.scanner3.ColorResolver;

import binding.LayoutBinding;

public final class IncludeResultButtonsBinding implements LayoutBinding {
    /**
     * The three ids are tried in the order copy_button, save_button, share_button, and i is set
     * before each check so that a failure reports the right one.
     */
    @NonNull
    public static IncludeResultButtonsBinding bind(@NonNull View view) {
        int i = R.id.copy_button;
        if (((AppCompatImageView) ColorResolver.findView(i, view)) != null) {
            i = R.id.save_button;
            if (((AppCompatImageView) ColorResolver.findView(i, view)) != null) {
                i = R.id.share_button;
                if (((AppCompatImageView) ColorResolver.findView(i, view)) != null) {
                    // The cast requires a LinearLayout root, or ClassCastException is thrown. No
                    // view is kept in the returned binding.
                    LinearLayout linearLayout = (LinearLayout) view;
                    return new IncludeResultButtonsBinding();
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
