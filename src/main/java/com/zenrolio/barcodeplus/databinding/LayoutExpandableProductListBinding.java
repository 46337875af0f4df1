/*
 * Holds the views of an expandable product list: a LinearLayout root, a FrameLayout exposed as
 * moreButton, and a RecyclerView. bind looks up the two children in a fixed order and builds the
 * holder only when both are present.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.barcodeplus.R;



public final class LayoutExpandableProductListBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout moreButton;

  @NonNull
  public final RecyclerView recyclerView;

  public LayoutExpandableProductListBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.moreButton = frameLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static LayoutExpandableProductListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView itself must be a LinearLayout, or this cast throws ClassCastException instead of
      // the missing-view error.
      return new LayoutExpandableProductListBinding((LinearLayout) rootView, frameLayout,
          recyclerView);
    }
    // id still holds the lookup that failed. For example, if the FrameLayout exists but
    // R.id.recyclerView does not, the message names recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
