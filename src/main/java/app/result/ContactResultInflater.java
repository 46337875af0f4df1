package app.result;

import app.barcode.design.BarcodeUtils;

import android.view.ViewGroup;

import com.zenrolio.barcodeplus.databinding.LayoutContactResultBinding;

import kotlin.jvm.functions.Function1;

public final class ContactResultInflater implements Function1 {
    public final ViewGroup container;

    public ContactResultInflater(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Throws ClassCastException unless the argument is a ViewGroup; bind always receives the
        // container stored at construction, never this argument.
        ViewGroup viewGroup = (ViewGroup) obj;
        return BarcodeUtils.bindingFor(viewGroup, "it", LayoutContactResultBinding.class).bind(this.container);
    }
}
