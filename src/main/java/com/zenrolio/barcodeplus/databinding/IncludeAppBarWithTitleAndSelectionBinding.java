/*
 * Binds an app bar with two groups, a title group and a selection group, along with back, cancel,
 * search, more and delete image buttons and a text view. bind checks nine ids in a fixed order and
 * throws on the first one missing. The resulting binding gives typed access to eight of them plus
 * the root ConstraintLayout.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zenrolio.barcodeplus.R;

import app.scanner3.ColorResolver;

import binding.LayoutBinding;

public final class IncludeAppBarWithTitleAndSelectionBinding implements LayoutBinding {
    public final AppCompatImageView backButton;
    public final AppCompatImageView cancelButton;
    public final AppCompatImageView deleteButton;
    public final AppCompatImageView moreButton;
    public final AppCompatImageView searchButton;
    public final Group selectionGroup;
    /**
     * Holds the view found under R.id.selectionText. The view under R.id.titleText is only checked
     * for presence.
     */
    public final TextView titleText;
    public final Group titleGroup;
    public final ConstraintLayout rootLayout;

    /**
     * The nine arguments are assigned positionally: root, back button, selection group, cancel
     * button, title group, search button, text view, more button, delete button. Reordering them
     * would swap same-typed views without any compile error.
     */
    public IncludeAppBarWithTitleAndSelectionBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, Group group, AppCompatImageView appCompatImageView2, Group group2, AppCompatImageView appCompatImageView3, TextView textView, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5) {
        this.rootLayout = constraintLayout;
        this.backButton = appCompatImageView;
        this.selectionGroup = group;
        this.cancelButton = appCompatImageView2;
        this.titleGroup = group2;
        this.searchButton = appCompatImageView3;
        this.titleText = textView;
        this.moreButton = appCompatImageView4;
        this.deleteButton = appCompatImageView5;
    }

    /**
     * Order: selectionBackButton, selectionGroup, cancelButton, titleGroup, searchButton,
     * selectionText, moreButton, previewImage, titleText. i is set just before each lookup, so the
     * exception names the first absent id. For example, with no moreButton, the message ends with
     * the name of R.id.moreButton.
     */
    @NonNull
    public static IncludeAppBarWithTitleAndSelectionBinding bind(@NonNull View view) {
        // The view under R.id.selectionBackButton becomes backButton.
        int i = R.id.selectionBackButton;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ColorResolver.findView(i, view);
        if (appCompatImageView != null) {
            i = R.id.selectionGroup;
            Group group = (Group) ColorResolver.findView(i, view);
            if (group != null) {
                i = R.id.cancelButton;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ColorResolver.findView(i, view);
                if (appCompatImageView2 != null) {
                    i = R.id.titleGroup;
                    Group group2 = (Group) ColorResolver.findView(i, view);
                    if (group2 != null) {
                        i = R.id.searchButton;
                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) ColorResolver.findView(i, view);
                        if (appCompatImageView3 != null) {
                            i = R.id.selectionText;
                            TextView textView = (TextView) ColorResolver.findView(i, view);
                            if (textView != null) {
                                i = R.id.moreButton;
                                AppCompatImageView appCompatImageView4 = (AppCompatImageView) ColorResolver.findView(i, view);
                                if (appCompatImageView4 != null) {
                                    // The view under R.id.previewImage is stored as deleteButton.
                                    i = R.id.previewImage;
                                    AppCompatImageView appCompatImageView5 = (AppCompatImageView) ColorResolver.findView(i, view);
                                    // titleText is looked up only when previewImage was found, so
                                    // a missing previewImage keeps i at R.id.previewImage. The
                                    // root must be a ConstraintLayout, or the cast in the
                                    // constructor call throws ClassCastException.
                                    if (appCompatImageView5 != null && ((AppCompatTextView) ColorResolver.findView((i = R.id.titleText), view)) != null) {
                                        return new IncludeAppBarWithTitleAndSelectionBinding((ConstraintLayout) view, appCompatImageView, group, appCompatImageView2, group2, appCompatImageView3, textView, appCompatImageView4, appCompatImageView5);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
