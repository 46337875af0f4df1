/*
 * Holds a product info block: an image, a text line and a progress bar. bind finds them under
 * R.id.icon, R.id.text and R.id.progressBar, in that order, and builds the holder only when all
 * three are present.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zenrolio.barcodeplus.R;



public final class LayoutProductInfoBinding {
  /**
   * Filled from the view with id R.id.icon, through the constructor's icon parameter.
   */
  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final ProgressBar progressBar;

  public LayoutProductInfoBinding(@NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView text, @NonNull ProgressBar progressBar) {
    this.productImage = icon;
    this.text = text;
    this.progressBar = progressBar;
  }

  @NonNull
  public static LayoutProductInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = (AppCompatTextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // No root is stored, so this holder cannot give back the container it was bound from.
      return new LayoutProductInfoBinding(icon, text, progressBar);
    }
    // Example: if icon and text exist but progressBar does not, id equals R.id.progressBar here
    // and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
