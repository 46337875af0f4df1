/*
 * Typed function object whose invoke returns a LayoutWifiResultBinding bound to the ViewGroup
 * given to its constructor; the argument is cast to ViewGroup, so any other non-null argument
 * throws ClassCastException.
 */
package app.result;

import android.view.ViewGroup;

import com.zenrolio.barcodeplus.databinding.LayoutWifiResultBinding;

import kotlin.jvm.functions.Function1;

public final class WifiResultInflater implements Function1<Object, LayoutWifiResultBinding> {
    public final ViewGroup container;

    public WifiResultInflater(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    @Override // kotlin.jvm.functions.Function1
    public final LayoutWifiResultBinding invoke(Object obj) {
        ViewGroup viewGroup = (ViewGroup) obj;
        return LayoutWifiResultBinding.bind(this.container);
    }
}
