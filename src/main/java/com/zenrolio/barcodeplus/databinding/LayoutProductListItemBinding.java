/*
 * Holds one product list row: a ConstraintLayout root, a preview image, a title and a price text.
 * bind looks up productIcon, title and text in that order beneath the row and fails on the first
 * missing id.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.barcodeplus.R;



public final class LayoutProductListItemBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Bound from R.id.productIcon.
   */
  @NonNull
  public final AppCompatImageView imagePreview;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Receives the view with id R.id.text, passed in as the constructor's subtitle argument.
   */
  @NonNull
  public final AppCompatTextView price;

  public LayoutProductListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView subtitle) {
    this.root = rootView;
    this.imagePreview = icon;
    this.title = title;
    this.price = subtitle;
  }

  @NonNull
  public static LayoutProductListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.productIcon;
      AppCompatImageView icon = (AppCompatImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView subtitle = (AppCompatTextView) rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // The row root must itself be a ConstraintLayout for this cast to pass. The three children
      // may sit at any depth beneath it.
      return new LayoutProductListItemBinding((ConstraintLayout) rootView, icon, title, subtitle);
    }
    // id holds the first of productIcon, title and text that could not be found, and
    // getResourceName turns it into its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
