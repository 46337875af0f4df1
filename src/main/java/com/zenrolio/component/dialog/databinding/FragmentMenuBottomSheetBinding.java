package com.zenrolio.component.dialog.databinding;

import common.CoreUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.component.dialog.R;

import l1.a_2;

public final class FragmentMenuBottomSheetBinding implements a_2 {
    public final RecyclerView menuList;
    public final TextView title;

    public FragmentMenuBottomSheetBinding(
            RecyclerView recyclerView,
            TextView textView) {
        this.menuList = recyclerView;
        this.title = textView;
    }

    /**
     * Required children are checked in order. i3 always holds the id being looked up, so the
     * exception names the first missing view.
     */
    public static FragmentMenuBottomSheetBinding bind(View view) {
        int i3 = R.id.draggableArea;
        // draggableArea must exist, but no reference to it is kept.
        ImageView imageView = (ImageView) CoreUtils.findChildViewById(R.id.draggableArea, view);
        if (imageView != null) {
            // Throws ClassCastException if the root is not a LinearLayout.
            LinearLayout linearLayout = (LinearLayout) view;
            i3 = R.id.menuList;
            RecyclerView recyclerView = (RecyclerView) CoreUtils.findChildViewById(R.id.menuList, view);
            if (recyclerView != null) {
                i3 = R.id.title;
                TextView textView = (TextView) CoreUtils.findChildViewById(R.id.title, view);
                if (textView != null) {
                    return new FragmentMenuBottomSheetBinding(recyclerView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i3)));
    }
}
