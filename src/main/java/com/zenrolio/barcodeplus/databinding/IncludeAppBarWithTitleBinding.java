/*
 * Binds an app bar made of a back button and a title text on a ConstraintLayout root. It
 * implements ViewBinding, and getRoot returns the stored root. bind checks both child ids in order
 * and throws naming the first one missing.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.barcodeplus.R;

import app.scanner3.ColorResolver;

import androidx.viewbinding.ViewBinding;

public final class IncludeAppBarWithTitleBinding implements ViewBinding {
    public final AppCompatImageView backButton;
    public final AppCompatTextView titleText;
    public final ConstraintLayout rootLayout;

    public IncludeAppBarWithTitleBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView) {
        this.rootLayout = constraintLayout;
        this.backButton = appCompatImageView;
        this.titleText = appCompatTextView;
    }

    /**
     * Returns the same ConstraintLayout that was passed to bind, as required by the ViewBinding
     * contract.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Checks backButton, then titleText. If backButton is null, i is never reassigned, so the
     * message names R.id.backButton. The root must be a ConstraintLayout, or the cast throws
     * ClassCastException.
     */
    @NonNull
    public static IncludeAppBarWithTitleBinding bind(@NonNull View view) {
        int i = R.id.backButton;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ColorResolver.findView(i, view);
        if (appCompatImageView != null) {
            i = R.id.titleText;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ColorResolver.findView(i, view);
            if (appCompatTextView != null) {
                return new IncludeAppBarWithTitleBinding((ConstraintLayout) view, appCompatImageView, appCompatTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

}
