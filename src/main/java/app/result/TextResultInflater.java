/*
 * Typed function object whose invoke returns a LayoutTextResultBinding bound to the ViewGroup
 * given to its constructor; the argument is cast to ViewGroup, so any other non-null argument
 * throws ClassCastException.
 */
package app.result;

import android.view.ViewGroup;

import com.zenrolio.barcodeplus.databinding.LayoutTextResultBinding;

import kotlin.jvm.functions.Function1;

public final class TextResultInflater implements Function1<Object, LayoutTextResultBinding> {
    public final ViewGroup container;

    public TextResultInflater(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    @Override // kotlin.jvm.functions.Function1
    public final LayoutTextResultBinding invoke(Object obj) {
        ViewGroup viewGroup = (ViewGroup) obj;
        return LayoutTextResultBinding.bind(this.container);
    }
}
