package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import J2.f_2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.foundation.android.components.RedistButton;
import com.zenrolio.foundation.android.userinteraction.purchase.BottomCenteredImageView;
import com.zenrolio.foundation.android.userinteraction.purchase.ImageClipper;
import com.zenrolio.foundation.android.userinteraction.subscription.component.PlansView;

import l1.a_2;

/**
 * Binds nine views. One more container is required at lookup but not kept.
 */
public final class FragmentSubscriptionBinding implements a_2 {
    public final BottomCenteredImageView bottomImage;
    public final ImageView footerImage;
    public final ImageView headerImage;
    public final ImageClipper imageClipper;
    public final RecyclerView plansList;
    public final PlansView plansView;
    public final RedistButton purchaseButton;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * Argument order differs from field order. headerImage and footerImage share a type, as do
     * titleText and subtitleText, so a swap compiles silently.
     */
    public FragmentSubscriptionBinding(ImageView headerImage, RecyclerView plansList, ImageClipper imageClipper, ImageView footerImage, BottomCenteredImageView bottomImage, PlansView plansView, RedistButton purchaseButton, TextView titleText, TextView subtitleText) {
        this.headerImage = headerImage;
        this.plansList = plansList;
        this.imageClipper = imageClipper;
        this.footerImage = footerImage;
        this.bottomImage = bottomImage;
        this.plansView = plansView;
        this.purchaseButton = purchaseButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Lookups are nested so binding stops at the first null. i is set just before each lookup, so
     * the exception names exactly that view.
     */
    public static FragmentSubscriptionBinding bind(View rootView) {
        int i = 2131361987;
        ImageView headerImage = (ImageView) f_2.U(2131361987, rootView);
        if (headerImage != null) {
            // Checked and required but not stored. Removing it from the layout still breaks
            // binding.
            i = 2131361988;
            FrameLayout topContainer = (FrameLayout) f_2.U(2131361988, rootView);
            if (topContainer != null) {
                i = 2131362112;
                RecyclerView plansList = (RecyclerView) f_2.U(2131362112, rootView);
                if (plansList != null) {
                    i = 2131362180;
                    ImageClipper imageClipper = (ImageClipper) f_2.U(2131362180, rootView);
                    if (imageClipper != null) {
                        i = 2131362181;
                        ImageView footerImage = (ImageView) f_2.U(2131362181, rootView);
                        if (footerImage != null) {
                            i = 2131362182;
                            BottomCenteredImageView bottomImage = (BottomCenteredImageView) f_2.U(2131362182, rootView);
                            if (bottomImage != null) {
                                i = 2131362401;
                                PlansView plansView = (PlansView) f_2.U(2131362401, rootView);
                                if (plansView != null) {
                                    i = 2131362434;
                                    RedistButton purchaseButton = (RedistButton) f_2.U(2131362434, rootView);
                                    if (purchaseButton != null) {
                                        i = 2131362531;
                                        TextView titleText = (TextView) f_2.U(2131362531, rootView);
                                        if (titleText != null) {
                                            i = 2131362641;
                                            TextView subtitleText = (TextView) f_2.U(2131362641, rootView);
                                            if (subtitleText != null) {
                                                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                                return new FragmentSubscriptionBinding(headerImage, plansList, imageClipper, footerImage, bottomImage, plansView, purchaseButton, titleText, subtitleText);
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
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
