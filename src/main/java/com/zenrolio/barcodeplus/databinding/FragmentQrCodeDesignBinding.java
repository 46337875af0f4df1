/*
 * Binds a QR code design screen: a list of designs, a preview image, a save button and the root
 * layout. bind also requires designLabel, previewSpace and appBarBackground to exist without
 * storing them. The first absent view stops the chain and is named in the thrown exception.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.barcodeplus.R;
import com.zenrolio.barcodeplus.ui.view.custom.ToolbarSaveButton;

import app.scanner3.ColorResolver;

import binding.LayoutBinding;

public final class FragmentQrCodeDesignBinding implements LayoutBinding {
    public final RecyclerView designList;
    public final AppCompatImageView previewImage;
    public final ToolbarSaveButton saveButton;
    /**
     * Holds the view passed to bind, cast to ConstraintLayout.
     */
    public final ConstraintLayout rootLayout;

    public FragmentQrCodeDesignBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, AppCompatImageView appCompatImageView, ToolbarSaveButton toolbarSaveButton) {
        this.rootLayout = constraintLayout;
        this.designList = recyclerView;
        this.previewImage = appCompatImageView;
        this.saveButton = toolbarSaveButton;
    }

    /**
     * Order: designLabel, designList, previewImage, previewSpace, saveButton, appBarBackground.
     * Because i changes only right before each lookup, a failure reports the view under test. For
     * example, with no previewSpace, the message ends with the name of R.id.previewSpace.
     */
    @NonNull
    public static FragmentQrCodeDesignBinding bind(@NonNull View view) {
        int i = R.id.designLabel;
        TextView textView = (TextView) ColorResolver.findView(i, view);
        if (textView != null) {
            i = R.id.designList;
            RecyclerView recyclerView = (RecyclerView) ColorResolver.findView(i, view);
            if (recyclerView != null) {
                i = R.id.previewImage;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ColorResolver.findView(i, view);
                if (appCompatImageView != null) {
                    i = R.id.previewSpace;
                    // Only presence is checked here, so previewSpace can be any View type.
                    if (ColorResolver.findView(i, view) != null) {
                        i = R.id.saveButton;
                        ToolbarSaveButton toolbarSaveButton = (ToolbarSaveButton) ColorResolver.findView(i, view);
                        // The && evaluates the appBarBackground lookup only after saveButton is
                        // non-null, so a missing save button is reported as saveButton rather than
                        // appBarBackground.
                        if (toolbarSaveButton != null && ColorResolver.findView((i = R.id.appBarBackground), view) != null) {
                            return new FragmentQrCodeDesignBinding((ConstraintLayout) view, recyclerView, appCompatImageView, toolbarSaveButton);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
