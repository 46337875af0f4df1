/*
 * Binds the batch-scan preview layout: a badge and two shapeable images, plus the root view that
 * getRoot returns. bind checks four ids in order under the root and throws a NullPointerException
 * naming the first one that is absent.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zenrolio.barcodeplus.R;
import com.zenrolio.barcodeplus.ui.view.preview.BatchScanPreviewBadge;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBatchScanPreviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BatchScanPreviewBadge badge;

  @NonNull
  public final ShapeableImageView imageOne;

  @NonNull
  public final ShapeableImageView imageTwo;

  public LayoutBatchScanPreviewBinding(@NonNull View rootView, @NonNull BatchScanPreviewBadge badge,
      @NonNull ShapeableImageView imageOne, @NonNull ShapeableImageView imageTwo) {
    this.rootView = rootView;
    this.badge = badge;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBatchScanPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // appCompatImageView must exist for bind to succeed, but the binding keeps no field for it.
      id = R.id.appCompatImageView;
      // ViewBindings.findChildViewById searches the root's descendants and returns null when none
      // matches.
      ImageView appCompatImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.appCompatImageView);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.badge;
      BatchScanPreviewBadge badge = (BatchScanPreviewBadge) ViewBindings.findChildViewById(rootView, R.id.badge);
      if (badge == null) {
        break missingId;
      }

      id = R.id.imageOne;
      ShapeableImageView imageOne = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.imageOne);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.imageTwo;
      ShapeableImageView imageTwo = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.imageTwo);
      if (imageTwo == null) {
        break missingId;
      }

      // rootView is stored as given, without a cast, so any View type is accepted as the root.
      return new LayoutBatchScanPreviewBinding(rootView, badge, imageOne, imageTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
