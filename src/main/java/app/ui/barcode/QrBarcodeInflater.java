/*
 * A Function1 that returns a LayoutQrBarcodeBinding made by binding the view group given at
 * construction.
 */
package app.ui.barcode;


import android.view.ViewGroup;

import com.zenrolio.barcodeplus.databinding.LayoutQrBarcodeBinding;

import kotlin.jvm.functions.Function1;

public final class QrBarcodeInflater implements Function1<Object, LayoutQrBarcodeBinding> {
    public final ViewGroup parent;

    public QrBarcodeInflater(ViewGroup viewGroup) {
        this.parent = viewGroup;
    }

    @Override
    public final LayoutQrBarcodeBinding invoke(Object it) {
        // The result is always bound from parent; a non-ViewGroup argument still throws
        // ClassCastException at this cast.
        ViewGroup it2 = (ViewGroup) it;
        return LayoutQrBarcodeBinding.bind(this.parent);
    }
}
