/*
 * Typed function object whose invoke returns a LayoutProductResultBinding bound to the ViewGroup
 * given to its constructor; the argument is cast to ViewGroup, so any other non-null argument
 * throws ClassCastException.
 */
package app.result;

import android.view.ViewGroup;

import com.zenrolio.barcodeplus.databinding.LayoutProductResultBinding;

import kotlin.jvm.functions.Function1;

public final class ProductResultInflater implements Function1<Object, LayoutProductResultBinding> {
    public final ViewGroup container;

    public ProductResultInflater(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    @Override // kotlin.jvm.functions.Function1
    public final LayoutProductResultBinding invoke(Object obj) {
        ViewGroup viewGroup = (ViewGroup) obj;
        return LayoutProductResultBinding.bind(this.container);
    }
}
