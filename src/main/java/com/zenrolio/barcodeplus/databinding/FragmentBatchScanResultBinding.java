/*
 * Looks up thirteen views under a ConstraintLayout root in a fixed order, keeps ten of them, and
 * builds a binding that also binds the app bar views around firstImage. bind records each ID in i
 * before its lookup, so a null result falls through to one throw that names the first missing
 * view. The constructor copies its arguments into fields and exposes the list and the action
 * button under two names each. It then runs IncludeAppBarWithTitleAndSelectionBinding.bind itself.
 */
package com.zenrolio.barcodeplus.databinding;

import app.scanner3.ColorResolver;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.foundation.android.components.RedistButton;

import binding.LayoutBinding;

public final class FragmentBatchScanResultBinding implements LayoutBinding {
    /** The screen's names for the list, the save button and the app bar's views. */
    public final RecyclerView batchScanList;
    public final RedistButton saveButton;
    public final IncludeAppBarWithTitleAndSelectionBinding includeAppBarWithTitleAndSelection;
    /**
     * Same object as saveButton; the constructor assigns its actionButton argument to both.
     */
    public final RedistButton actionButton;
    public final AppCompatImageView firstImage;
    public final Group firstGroup;
    public final AppCompatImageView fifthImage;
    public final AppCompatImageView fourthImage;
    public final AppCompatImageView secondImage;
    public final Group secondGroup;
    public final AppCompatImageView thirdImage;
    public final TextView textView;
    /**
     * Same object as batchScanList; both names are set from the constructor's first argument.
     */
    public final RecyclerView recyclerView;

    /**
     * Parameters follow bind's lookup order, not field order. Five are AppCompatImageView and two
     * are Group, so swapping, say, secondImage and thirdImage still compiles and silently misnames
     * views.
     */
    public FragmentBatchScanResultBinding(RecyclerView recyclerView, AppCompatImageView firstImage, Group firstGroup, AppCompatImageView secondImage, Group secondGroup, RedistButton actionButton, AppCompatImageView thirdImage, TextView textView, AppCompatImageView fourthImage, AppCompatImageView fifthImage) {
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
        this.fifthImage = fifthImage;
        this.firstImage = firstImage;
        this.firstGroup = firstGroup;
        this.fourthImage = fourthImage;
        this.secondImage = secondImage;
        this.secondGroup = secondGroup;
        this.thirdImage = thirdImage;
        this.textView = textView;
        this.batchScanList = recyclerView;
        this.saveButton = actionButton;
        // Runs last, so every other field is already set. The app bar binding is rooted at
        // whatever view directly contains firstImage, and any exception from that bind escapes
        // this constructor. When called from bind, that happens after all thirteen lookups have
        // passed.
        this.includeAppBarWithTitleAndSelection = IncludeAppBarWithTitleAndSelectionBinding.bind(((View) firstImage.getParent()));
    }

    public static FragmentBatchScanResultBinding bind(View view) {
        // i always holds the ID of the lookup in progress. For example, if the first five lookups
        // succeed and secondGroup is null, i is 2131362316 when control reaches the throw.
        int i = 2131361925;
        RecyclerView recyclerView = (RecyclerView) ColorResolver.findView(2131361925, view);
        if (recyclerView != null) {
            i = 2131362044;
            AppCompatImageView firstImage = (AppCompatImageView) ColorResolver.findView(2131362044, view);
            if (firstImage != null) {
                i = 2131362240;
                Group firstGroup = (Group) ColorResolver.findView(2131362240, view);
                if (firstGroup != null) {
                    i = 2131362242;
                    // The TextView here is only checked for presence and then dropped; the binding
                    // has no field for it.
                    if (((TextView) ColorResolver.findView(2131362242, view)) != null) {
                        i = 2131362315;
                        AppCompatImageView secondImage = (AppCompatImageView) ColorResolver.findView(2131362315, view);
                        if (secondImage != null) {
                            i = 2131362316;
                            Group secondGroup = (Group) ColorResolver.findView(2131362316, view);
                            if (secondGroup != null) {
                                i = 2131362468;
                                RedistButton actionButton = (RedistButton) ColorResolver.findView(2131362468, view);
                                if (actionButton != null) {
                                    i = 2131362505;
                                    AppCompatImageView thirdImage = (AppCompatImageView) ColorResolver.findView(2131362505, view);
                                    if (thirdImage != null) {
                                        i = 2131362509;
                                        TextView textView = (TextView) ColorResolver.findView(2131362509, view);
                                        if (textView != null) {
                                            i = 2131362515;
                                            // Presence check only, with no cast, so any view type
                                            // passes at this ID.
                                            if (ColorResolver.findView(2131362515, view) != null) {
                                                i = 2131362519;
                                                AppCompatImageView fourthImage = (AppCompatImageView) ColorResolver.findView(2131362519, view);
                                                if (fourthImage != null) {
                                                    i = 2131362528;
                                                    AppCompatImageView fifthImage = (AppCompatImageView) ColorResolver.findView(2131362528, view);
                                                    if (fifthImage != null) {
                                                        i = 2131362663;
                                                        // Last presence-only check; the root cast and
                                                        // construction happen only after all thirteen
                                                        // lookups succeed.
                                                        if (ColorResolver.findView(2131362663, view) != null) {
                                                            // Verifies the root view type.
                                                            ConstraintLayout rootView = (ConstraintLayout) view;
                                                            return new FragmentBatchScanResultBinding(recyclerView, firstImage, firstGroup, secondImage, secondGroup, actionButton, thirdImage, textView, fourthImage, fifthImage);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check in the nest falls through to here; getResourceName turns the stored
        // ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
