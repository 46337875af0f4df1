/*
 * Function object that returns a LayoutLocationResultBinding bound to the ViewGroup given to its
 * constructor; invoke casts its argument to ViewGroup, so any other non-null argument throws
 * ClassCastException.
 */
package app.result;

import android.view.ViewGroup;

import com.zenrolio.barcodeplus.databinding.LayoutLocationResultBinding;

import kotlin.jvm.functions.Function1;

public final class LocationResultInflater implements Function1 {
    public final ViewGroup container;

    public LocationResultInflater(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ViewGroup viewGroup = (ViewGroup) obj;
        return LayoutLocationResultBinding.bind(this.container);
    }
}
