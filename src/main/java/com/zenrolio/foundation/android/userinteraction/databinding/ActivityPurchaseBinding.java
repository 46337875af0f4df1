/*
 * Binds the purchase screen's layout. Eight children are required through Views.require, while the
 * two feature views are fetched with plain findViewById and are null in whichever layout lacks
 * them. rootView and root point at the same ConstraintLayout, so the public field and getRoot()
 * return one object. Callers must check featuresContainer and featuresList for null before using
 * them.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenrolio.foundation.android.userinteraction.R;

/** View binding of layout/activity_purchase. featuresContainer and featuresList are each in one orientation only. */
public final class ActivityPurchaseBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Alias of rootView, assigned from the same constructor argument.
     */
    public final ConstraintLayout root;
    public final FrameLayout closeButtonContainer;
    public final ImageButton closeButton;
    public final ImageView image;
    public final TextView title;
    public final TextView price;
    public final Button purchaseButton;
    public final Button restoreButton;
    public final LinearLayout featuresContainer;
    public final RecyclerView featuresList;

    private ActivityPurchaseBinding(ConstraintLayout rootView, FrameLayout closeButtonContainer, ImageButton closeButton,
            ImageView image, TextView title, TextView price, Button purchaseButton, Button restoreButton,
            LinearLayout featuresContainer, RecyclerView featuresList) {
        this.rootView = rootView;
        this.root = rootView;
        this.closeButtonContainer = closeButtonContainer;
        this.closeButton = closeButton;
        this.image = image;
        this.title = title;
        this.price = price;
        this.purchaseButton = purchaseButton;
        this.restoreButton = restoreButton;
        this.featuresContainer = featuresContainer;
        this.featuresList = featuresList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Children are passed in the constructor's parameter order. Swapping two lookups of different
     * types fails at the cast, but swapping two of the same type (title and price, or
     * purchaseButton and restoreButton) binds without error to the wrong views.
     */
    public static ActivityPurchaseBinding bind(View view) {
        return new ActivityPurchaseBinding((ConstraintLayout) view,
                Views.require(view, R.id.closeButtonContainer),
                Views.require(view, R.id.closeButton),
                Views.require(view, R.id.image),
                Views.require(view, R.id.title),
                Views.require(view, R.id.price),
                Views.require(view, R.id.purchaseButton),
                Views.require(view, R.id.restoreButton),
                (LinearLayout) view.findViewById(R.id.featuresContainer),
                (RecyclerView) view.findViewById(R.id.featuresList));
    }
}
