/*
 * A Function1 that inflates the code-colors layout binding into a container fixed at construction.
 */
package app.barcode.design2;

import app.barcode.design.BarcodeUtils;

import android.view.ViewGroup;

import com.zenrolio.barcodeplus.databinding.LayoutCodeColorsDesignBinding;

import kotlin.jvm.functions.Function1;

public final class CodeColorsDesignBinder implements Function1 {
    public final ViewGroup container;

    public CodeColorsDesignBinder(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast to ViewGroup, so any other type throws ClassCastException. The
        // inflate call uses the stored container rather than the argument.
        return BarcodeUtils.bindingInflater((ViewGroup) obj, "it", LayoutCodeColorsDesignBinding.class).inflate(this.container);
    }
}
