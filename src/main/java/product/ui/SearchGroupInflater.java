/*
 * Kotlin function that returns a search group binding. It casts its argument to ViewGroup but
 * binds the ViewGroup captured at construction.
 */
package product.ui;


import android.view.ViewGroup;

import com.zenrolio.barcodeplus.databinding.LayoutSearchGroupBinding;

import kotlin.jvm.functions.Function1;

public final class SearchGroupInflater implements Function1<Object, LayoutSearchGroupBinding> {
    public final ViewGroup parentGroup;

    public SearchGroupInflater(ViewGroup viewGroup) {
        this.parentGroup = viewGroup;
    }

    @Override
    public final LayoutSearchGroupBinding invoke(Object obj) {
        // A non-ViewGroup argument throws ClassCastException before binding.
        ViewGroup parent = (ViewGroup) obj;
        return LayoutSearchGroupBinding.bind(this.parentGroup);
    }
}
