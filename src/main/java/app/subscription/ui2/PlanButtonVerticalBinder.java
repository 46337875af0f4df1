/*
 * Function that inflates the vertical plan button layout into the parent it was built with. The
 * argument must be a ViewGroup, and only the stored parent is used as the inflation target.
 */
package app.subscription.ui2;

import app.barcode.design.BarcodeUtils;

import android.view.ViewGroup;

import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlanButtonVerticalBinding;

import kotlin.jvm.functions.Function1;

public final class PlanButtonVerticalBinder implements Function1 {
    public final ViewGroup parent;

    public PlanButtonVerticalBinder(ViewGroup viewGroup) {
        this.parent = viewGroup;
    }

    @Override
    public final Object invoke(Object obj) {
        return BarcodeUtils.bindingInflaterFor((ViewGroup) obj, "it", ViewPlanButtonVerticalBinding.class).inflate(this.parent);
    }
}
