/*
 * A Function1 that casts its argument to ViewGroup and gets a LayoutEnterInfoFieldBinding binder
 * through BarcodeUtils. It then binds the group captured at construction, not the argument.
 */
package app.ui;

import app.barcode.design.BarcodeUtils;

import android.view.ViewGroup;

import com.zenrolio.barcodeplus.databinding.LayoutEnterInfoFieldBinding;

import kotlin.jvm.functions.Function1;

public final class EnterInfoFieldInflater implements Function1 {

    public final ViewGroup group;

    public EnterInfoFieldInflater(ViewGroup viewGroup) {
        this.group = viewGroup;
    }

    @Override
    public final Object invoke(Object it) {
        return BarcodeUtils.binderFor((ViewGroup) it, "it", LayoutEnterInfoFieldBinding.class).bind(this.group);
    }
}
