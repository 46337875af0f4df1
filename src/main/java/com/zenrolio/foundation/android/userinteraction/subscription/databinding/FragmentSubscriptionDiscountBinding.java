/*
 * Collects thirteen typed views from a root view for the discount plans layout and exposes them as
 * final fields. bind checks fourteen ids in a fixed order, assigning each to i before looking it
 * up. It builds the binding only if every lookup returns non-null, and the root must also cast to
 * ConstraintLayout. The first null skips all later checks, and the NullPointerException names that
 * id.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import J2.f_2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.foundation.android.components.RedistButton;
import com.zenrolio.foundation.android.userinteraction.component.BottomFadingEdgeScrollView;
import com.zenrolio.foundation.android.userinteraction.subscription.component.DiscountPlansView;
import com.google.android.material.appbar.MaterialToolbar;

import l1.a_2;

public final class FragmentSubscriptionDiscountBinding implements a_2 {
    public final FrameLayout bannerContainer;
    public final RedistButton continueButton;
    public final TextView discountText;
    public final View divider;
    public final View footerDivider;
    public final TextView oldPriceText;
    public final TextView priceText;
    public final LinearLayout plansContainer;
    public final DiscountPlansView plansView;
    public final BottomFadingEdgeScrollView scrollView;
    public final TextView subtitleText;
    public final MaterialToolbar toolbar;
    public final TextView titleText;
    /**
     * Parameters follow lookup order, not field order. Many are TextView or View, so swapping two
     * still compiles but binds the wrong views; keep calls in this order.
     */
    public FragmentSubscriptionDiscountBinding(FrameLayout bannerContainer, View divider, TextView titleText, TextView subtitleText, LinearLayout plansContainer, DiscountPlansView plansView, RedistButton continueButton, BottomFadingEdgeScrollView scrollView, TextView priceText, TextView oldPriceText, TextView discountText, MaterialToolbar toolbar, View footerDivider) {
        this.bannerContainer = bannerContainer;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.plansContainer = plansContainer;
        this.plansView = plansView;
        this.continueButton = continueButton;
        this.scrollView = scrollView;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.discountText = discountText;
        this.toolbar = toolbar;
        this.footerDivider = footerDivider;
    }

    public static FragmentSubscriptionDiscountBinding bind(View rootView) {
        int i = 2131361939;
        // bannerContainer is looked up first, so a root without it fails before any other id is
        // checked.
        FrameLayout bannerContainer = (FrameLayout) f_2.U(2131361939, rootView);
        if (bannerContainer != null) {
            // The divider, plans container, plans view, continue button, scroll view and toolbar
            // use the same ids as in FragmentSubscriptionChoosePlanBinding.
            i = 2131361941;
            View divider = f_2.U(2131361941, rootView);
            if (divider != null) {
                i = 2131362063;
                TextView titleText = (TextView) f_2.U(2131362063, rootView);
                if (titleText != null) {
                    i = 2131362065;
                    TextView subtitleText = (TextView) f_2.U(2131362065, rootView);
                    if (subtitleText != null) {
                        i = 2131362114;
                        LinearLayout plansContainer = (LinearLayout) f_2.U(2131362114, rootView);
                        if (plansContainer != null) {
                            i = 2131362180;
                            // This ImageView must be present but is not stored, which is why
                            // fourteen checks give thirteen fields.
                            ImageView imageContainer = (ImageView) f_2.U(2131362180, rootView);
                            if (imageContainer != null) {
                                i = 2131362401;
                                // The cast to DiscountPlansView runs before the null test, so a
                                // view of another type under this id throws ClassCastException
                                // instead of the missing-view exception.
                                DiscountPlansView plansView = (DiscountPlansView) f_2.U(2131362401, rootView);
                                if (plansView != null) {
                                    i = 2131362434;
                                    RedistButton continueButton = (RedistButton) f_2.U(2131362434, rootView);
                                    if (continueButton != null) {
                                        i = 2131362483;
                                        BottomFadingEdgeScrollView scrollView = (BottomFadingEdgeScrollView) f_2.U(2131362483, rootView);
                                        if (scrollView != null) {
                                            i = 2131362531;
                                            TextView priceText = (TextView) f_2.U(2131362531, rootView);
                                            if (priceText != null) {
                                                i = 2131362587;
                                                TextView oldPriceText = (TextView) f_2.U(2131362587, rootView);
                                                if (oldPriceText != null) {
                                                    // This id fills headerText in
                                                    // FragmentSubscriptionChoosePlanBinding but
                                                    // discountText here.
                                                    i = 2131362650;
                                                    TextView discountText = (TextView) f_2.U(2131362650, rootView);
                                                    if (discountText != null) {
                                                        i = 2131362661;
                                                        MaterialToolbar toolbar = (MaterialToolbar) f_2.U(2131362661, rootView);
                                                        if (toolbar != null) {
                                                            i = 2131362669;
                                                            View footerDivider = f_2.U(2131362669, rootView);
                                                            if (footerDivider != null) {
                                                                // The root cast is a type check only; its result is
                                                                // unused.
                                                                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                                                return new FragmentSubscriptionDiscountBinding(bannerContainer, divider, titleText, subtitleText, plansContainer, plansView, continueButton, scrollView, priceText, oldPriceText, discountText, toolbar, footerDivider);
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
        }
        // Example: if bannerContainer and divider exist but the title lookup returns null, i holds
        // the title's id and the eleven later checks are skipped. The message then carries that
        // id's resource name, unless getResourceName throws Resources.NotFoundException because
        // the id has no name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
