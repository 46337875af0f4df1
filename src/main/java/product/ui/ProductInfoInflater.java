/*
 * Kotlin function that returns a product info binding. It casts its argument to ViewGroup but
 * binds the ViewGroup captured at construction.
 */
package product.ui;


import android.view.ViewGroup;

import com.zenrolio.barcodeplus.databinding.LayoutProductInfoBinding;

import kotlin.jvm.functions.Function1;

public final class ProductInfoInflater implements Function1<Object, LayoutProductInfoBinding> {
    public final ViewGroup parentGroup;

    public ProductInfoInflater(ViewGroup viewGroup) {
        this.parentGroup = viewGroup;
    }

    @Override
    public final LayoutProductInfoBinding invoke(Object obj) {
        // A non-ViewGroup argument throws ClassCastException before binding.
        ViewGroup parent = (ViewGroup) obj;
        return LayoutProductInfoBinding.bind(this.parentGroup);
    }
}
