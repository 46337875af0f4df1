/*
 * Confirms that a layout contains an appBarBackground view and returns an empty binding that keeps
 * no references.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenrolio.barcodeplus.R;

import app.scanner3.ColorResolver;

import binding.LayoutBinding;

public final class IncludeAppBarBackgroundBinding implements LayoutBinding {
    /**
     * Uses R.id.appBarBackground directly in both the check and the message, so no tracking
     * variable is needed. If the view is absent, a NullPointerException is thrown with its
     * resource name.
     */
    @NonNull
    public static IncludeAppBarBackgroundBinding bind(@NonNull View view) {
        if (ColorResolver.findView(R.id.appBarBackground, view) != null) {
            return new IncludeAppBarBackgroundBinding();
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.appBarBackground)));
    }
}
