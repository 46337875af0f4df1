/*
 * Typed function object whose invoke returns a LayoutSmsResultBinding bound to the ViewGroup given
 * to its constructor; the argument is cast to ViewGroup, so any other non-null argument throws
 * ClassCastException.
 */
package app.result;

import android.view.ViewGroup;

import com.zenrolio.barcodeplus.databinding.LayoutSmsResultBinding;

import kotlin.jvm.functions.Function1;

public final class SmsResultInflater implements Function1<Object, LayoutSmsResultBinding> {
    public final ViewGroup container;

    public SmsResultInflater(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    @Override // kotlin.jvm.functions.Function1
    public final LayoutSmsResultBinding invoke(Object obj) {
        ViewGroup viewGroup = (ViewGroup) obj;
        return LayoutSmsResultBinding.bind(this.container);
    }
}
