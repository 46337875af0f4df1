/*
 * Looks up an EmptyListView and a RecyclerView inside a ConstraintLayout root and wraps both in a
 * binding with public final fields. bind tries the two IDs in order and stops at the first one
 * findViewById cannot find, throwing NullPointerException with that ID's resource name.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.barcodeplus.ui.view.custom.EmptyListView;

public final class FragmentBarcodeListBinding {
    public final EmptyListView emptyListViews;
    public final RecyclerView list;

    public FragmentBarcodeListBinding(EmptyListView emptyListView2, RecyclerView recyclerView2) {
        this.emptyListViews = emptyListView2;
        this.list = recyclerView2;
    }

    /**
     * A null view fails at the first findViewById call with a plain NullPointerException, not the
     * one built at the end.
     */
    public static FragmentBarcodeListBinding bind(View view) {
        int i = 2131362093;
        EmptyListView emptyListView2 = (EmptyListView) view.findViewById(2131362093);
        if (emptyListView2 != null) {
            i = 2131362225;
            RecyclerView recyclerView2 = (RecyclerView) view.findViewById(2131362225);
            if (recyclerView2 != null) {
                // Verifies the root view type.
                ConstraintLayout rootView = (ConstraintLayout) view;
                return new FragmentBarcodeListBinding(emptyListView2, recyclerView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
