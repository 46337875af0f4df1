/*
 * Kotlin function that returns an expandable product list binding. It casts its argument to
 * ViewGroup but binds the ViewGroup captured at construction, so every call binds the same parent.
 */
package product.ui;


import android.view.ViewGroup;

import com.zenrolio.barcodeplus.databinding.LayoutExpandableProductListBinding;

import kotlin.jvm.functions.Function1;

public final class ExpandableProductListInflater implements Function1<Object, LayoutExpandableProductListBinding> {
    public final ViewGroup parentGroup;

    public ExpandableProductListInflater(ViewGroup viewGroup) {
        this.parentGroup = viewGroup;
    }

    @Override
    public final LayoutExpandableProductListBinding invoke(Object obj) {
        // A non-ViewGroup argument throws ClassCastException here, before any binding.
        ViewGroup parent = (ViewGroup) obj;
        return LayoutExpandableProductListBinding.bind(this.parentGroup);
    }
}
