/*
 * Typed function object whose invoke returns a LayoutUrlResultBinding bound to the ViewGroup given
 * to its constructor; the argument is cast to ViewGroup, so any other non-null argument throws
 * ClassCastException.
 */
package app.result;

import android.view.ViewGroup;

import com.zenrolio.barcodeplus.databinding.LayoutUrlResultBinding;

import kotlin.jvm.functions.Function1;

public final class UrlResultInflater implements Function1<Object, LayoutUrlResultBinding> {
    public final ViewGroup container;

    public UrlResultInflater(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    @Override // kotlin.jvm.functions.Function1
    public final LayoutUrlResultBinding invoke(Object obj) {
        ViewGroup viewGroup = (ViewGroup) obj;
        return LayoutUrlResultBinding.bind(this.container);
    }
}
