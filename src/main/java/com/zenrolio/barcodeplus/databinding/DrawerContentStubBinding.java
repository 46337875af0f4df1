/*
 * Builds an empty binding for a ScrollView root: bind casts any non-null view to ScrollView, which
 * throws ClassCastException for other types, and throws NullPointerException with the message
 * rootView for null.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.ScrollView;

import binding.LayoutBinding;

public final class DrawerContentStubBinding implements LayoutBinding {
    public static DrawerContentStubBinding bind(View view) {
        if (view != null) {
            // Verifies the root view type.
            ScrollView rootView = (ScrollView) view;
            return new DrawerContentStubBinding();
        }
        throw new NullPointerException("rootView");
    }
}
