/*
 * A Function1 that returns a LayoutProductBarcodeBinding made by binding the view group given at
 * construction.
 */
package app.ui.barcode;


import android.view.ViewGroup;

import com.zenrolio.barcodeplus.databinding.LayoutProductBarcodeBinding;

import kotlin.jvm.functions.Function1;

public final class ProductBarcodeInflater implements Function1<Object, LayoutProductBarcodeBinding> {
    public final ViewGroup parent;

    public ProductBarcodeInflater(ViewGroup viewGroup) {
        this.parent = viewGroup;
    }

    @Override
    public final LayoutProductBarcodeBinding invoke(Object it) {
        // The binding always comes from parent, not from the argument, yet the argument must still
        // be a ViewGroup or the cast throws.
        ViewGroup it2 = (ViewGroup) it;
        return LayoutProductBarcodeBinding.bind(this.parent);
    }
}
