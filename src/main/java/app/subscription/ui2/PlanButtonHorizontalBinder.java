/*
 * Function that inflates the horizontal plan button layout into the parent it was built with. The
 * argument must be a ViewGroup, or the cast throws ClassCastException. It is passed on together
 * with the label "it".
 */
package app.subscription.ui2;

import app.barcode.design.BarcodeUtils;

import android.view.ViewGroup;

import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlanButtonHorizontalBinding;

import kotlin.jvm.functions.Function1;

public final class PlanButtonHorizontalBinder implements Function1 {
    public final ViewGroup parent;

    public PlanButtonHorizontalBinder(ViewGroup viewGroup) {
        this.parent = viewGroup;
    }

    @Override
    public final Object invoke(Object obj) {
        // Inflation targets the stored parent, not the ViewGroup passed in.
        return BarcodeUtils.bindingInflaterFor((ViewGroup) obj, "it", ViewPlanButtonHorizontalBinding.class).inflate(this.parent);
    }
}
