package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zenrolio.barcodeplus.R;
import com.zenrolio.barcodeplus.ui.view.preview.BatchScanPreviewBadge;
import com.google.android.material.imageview.ShapeableImageView;

import app.scanner3.n_2;

import u3.a_2;

/**
 * Binds the batch-scan preview, which holds a badge and two shapeable images.
 */
public final class LayoutBatchScanPreviewBinding implements a_2 {
  @NonNull
  public final BatchScanPreviewBadge badge;

  @NonNull
  public final ShapeableImageView imageOne;

  @NonNull
  public final ShapeableImageView imageTwo;

  public LayoutBatchScanPreviewBinding(@NonNull BatchScanPreviewBadge badge,
      @NonNull ShapeableImageView imageOne, @NonNull ShapeableImageView imageTwo) {
    this.badge = badge;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
  }

  /**
   * Checks run in the order appCompatImageView, badge, imageOne, imageTwo, and the exception names
   * the first one missing.
   */
  @NonNull
  public static LayoutBatchScanPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // appCompatImageView must be present even though only badge, imageOne and imageTwo are
      // stored, so a layout without it fails here.
      id = R.id.appCompatImageView;
      ImageView appCompatImageView = (ImageView) n_2.w(R.id.appCompatImageView, rootView);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.badge;
      BatchScanPreviewBadge badge = (BatchScanPreviewBadge) n_2.w(R.id.badge, rootView);
      if (badge == null) {
        break missingId;
      }

      id = R.id.imageOne;
      ShapeableImageView imageOne = (ShapeableImageView) n_2.w(R.id.imageOne, rootView);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.imageTwo;
      ShapeableImageView imageTwo = (ShapeableImageView) n_2.w(R.id.imageTwo, rootView);
      if (imageTwo == null) {
        break missingId;
      }

      return new LayoutBatchScanPreviewBinding(badge, imageOne, imageTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
