/*
 * Binds the menu bottom sheet layout. The static bind method checks each required child of an
 * inflated LinearLayout and wraps the root, the menu list and the title in one holder whose fields
 * callers read. Any missing child aborts binding with an exception naming that child's resource.
 */
package com.zenrolio.component.dialog.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.component.dialog.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMenuBottomSheetBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView menuList;
    public final TextView title;

    public FragmentMenuBottomSheetBinding(
            LinearLayout rootView,
            RecyclerView recyclerView,
            TextView textView) {
        this.rootView = rootView;
        this.menuList = recyclerView;
        this.title = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Checks children in the order draggableArea, menuList, title and fails at the first one
     * missing. i3 is updated before each lookup, so the exception names the view that was absent.
     * For example, a layout without menuList gets past draggableArea, then throws with menuList's
     * resource name.
     */
    public static FragmentMenuBottomSheetBinding bind(View view) {
        int i3 = R.id.draggableArea;
        // The drag handle must exist, but it is not kept in the binding.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.draggableArea);
        if (imageView != null) {
            // The root itself must be a LinearLayout; otherwise this cast throws
            // ClassCastException instead of the missing-view error.
            LinearLayout linearLayout = (LinearLayout) view;
            i3 = R.id.menuList;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.menuList);
            if (recyclerView != null) {
                i3 = R.id.title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                if (textView != null) {
                    return new FragmentMenuBottomSheetBinding(linearLayout, recyclerView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i3)));
    }
}
