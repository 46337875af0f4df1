/*
 * Binds the five children of a horizontal plan button whose layout is merged into the button view.
 * The root is kept as a plain View and is never matched against the ids, so every id must be found
 * among its descendants. The title and price texts, the installment texts and the promo label come
 * from a fixed id array and are cast by index.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.userinteraction.subscription.R;
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PromoLabelHorizontal;

/**
 * Binds a horizontal plan button (layout view_plan_button_horizontal, merged into the button).
 */
public final class ViewPlanButtonHorizontalBinding implements ViewBinding {
    private final View rootView;
    public final TextView title;
    public final TextView price;
    public final TextView installmentPrice;
    public final TextView installmentPaymentInterval;
    public final PromoLabelHorizontal promoLabel;

    private ViewPlanButtonHorizontalBinding(View rootView, TextView title, TextView price, TextView installmentPrice, TextView installmentPaymentInterval, PromoLabelHorizontal promoLabel) {
        this.rootView = rootView;
        this.title = title;
        this.price = price;
        this.installmentPrice = installmentPrice;
        this.installmentPaymentInterval = installmentPaymentInterval;
        this.promoLabel = promoLabel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewPlanButtonHorizontalBinding bind(View rootView) {
        int[] ids = {R.id.title, R.id.price, R.id.installment_price, R.id.installment_payment_interval, R.id.promo_label};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Unlike the discount bindings, there is no root id check here, because
            // findChildViewById only searches below rootView. A rootView that is not a ViewGroup
            // has no children, so the first id fails.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Four of the slots are TextViews, so reordering ids among them binds without error but to
        // the wrong fields; only slot 4 is checked, by its cast to PromoLabelHorizontal.
        return new ViewPlanButtonHorizontalBinding(rootView, (TextView) views[0], (TextView) views[1], (TextView) views[2], (TextView) views[3], (PromoLabelHorizontal) views[4]);
    }
}
