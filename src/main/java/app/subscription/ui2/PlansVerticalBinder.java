/*
 * Function that inflates the vertical plans layout into the parent it was built with. The argument
 * is cast to ViewGroup, and only the stored parent is used as the inflation target.
 */
package app.subscription.ui2;

import app.barcode.design.BarcodeUtils;

import android.view.ViewGroup;

import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlansVerticalBinding;

import kotlin.jvm.functions.Function1;

public final class PlansVerticalBinder implements Function1 {
    public final ViewGroup parent;

    public PlansVerticalBinder(ViewGroup viewGroup) {
        this.parent = viewGroup;
    }

    @Override
    public final Object invoke(Object obj) {
        return BarcodeUtils.bindingInflaterFor((ViewGroup) obj, "it", ViewPlansVerticalBinding.class).inflate(this.parent);
    }
}
