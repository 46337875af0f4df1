/*
 * Checks that a view holds six required child views, looked up by resource ID one after another,
 * and returns a new binding only when every lookup succeeds. When a lookup returns null, the
 * method stops and throws an exception naming the resource that was missing.
 */
package com.zenrolio.barcodeplus.databinding;

import viewutils.ViewFinder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.barcodeplus.ui.view.custom.RoundedMaterialButton;
import com.zenrolio.barcodeplus.ui.view.custom.SieveView;

import bindings.DuplicateEvent;

public final class LayoutCameraPermissoinBinding implements DuplicateEvent {
    public static LayoutCameraPermissoinBinding bind(View view) {
        // The id is set just before each lookup, so when a lookup returns null it still names the
        // view that was being searched for.
        int id = 2131361914;
        AppCompatImageView imageView1 = (AppCompatImageView)ViewFinder.findView(2131361914, view);
        if (imageView1 != null) {
            id = 2131361915;
            AppCompatImageView imageView2 = (AppCompatImageView)ViewFinder.findView(2131361915, view);
            if (imageView2 != null) {
                id = 2131362026;
                SieveView sieveView = (SieveView)ViewFinder.findView(2131362026, view);
                if (sieveView != null) {
                    id = 2131362154;
                    RoundedMaterialButton button = (RoundedMaterialButton)ViewFinder.findView(2131362154, view);
                    if (button != null) {
                        id = 2131362180;
                        AppCompatImageView imageView3 = (AppCompatImageView)ViewFinder.findView(2131362180, view);
                        if (imageView3 != null) {
                            id = 2131362271;
                            AppCompatTextView textView = (AppCompatTextView)ViewFinder.findView(2131362271, view);
                            if (textView != null) {
                                // The cast fails with ClassCastException if the root view is not a
                                // ConstraintLayout.
                                ConstraintLayout layout = (ConstraintLayout)view;
                                return new LayoutCameraPermissoinBinding();
                            }
                        }
                    }
                }
            }
        }

        // This point is reached only after a null lookup. The resource name for the saved id is
        // appended to the message of the thrown exception.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
