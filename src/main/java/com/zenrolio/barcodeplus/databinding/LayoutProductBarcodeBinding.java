/*
 * Checks a product barcode result layout and keeps only its barcodeText view. bind checks six
 * children in a fixed order: the generated barcode image, barcodeText, the included buttons, the
 * photo and broken barcode images, and value. Each lookup goes through ColorResolver.findView, and
 * the first null result stops the chain.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zenrolio.barcodeplus.R;

import app.scanner3.ColorResolver;

import binding.LayoutBinding;

public final class LayoutProductBarcodeBinding implements LayoutBinding {
  @NonNull
  public final AppCompatTextView barcodeText;

  public LayoutProductBarcodeBinding(@NonNull AppCompatTextView barcodeText) {
    this.barcodeText = barcodeText;
  }

  @NonNull
  public static LayoutProductBarcodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.generated_barcode;
      // barEndIcon holds the view under R.id.generated_barcode. Only its presence matters, since
      // it is not passed on.
      AppCompatImageView barEndIcon = (AppCompatImageView) ColorResolver.findView(id, rootView);
      if (barEndIcon == null) {
        break missingId;
      }

      id = R.id.barcodeText;
      AppCompatTextView barcodeText = (AppCompatTextView) ColorResolver.findView(id, rootView);
      if (barcodeText == null) {
        break missingId;
      }

      id = R.id.buttons;
      View buttons = ColorResolver.findView(id, rootView);
      if (buttons == null) {
        break missingId;
      }
      // The included buttons layout is bound only for its own checks, and its result is not kept.
      // Anything this call throws propagates out of this bind before photo_barcode is looked up.
      IncludeResultButtonsBinding.bind(buttons);

      id = R.id.photo_barcode;
      AppCompatImageView notificationRingtone = (AppCompatImageView) ColorResolver.findView(id, rootView);
      if (notificationRingtone == null) {
        break missingId;
      }

      id = R.id.broken_barcode;
      AppCompatImageView notificationVibrate = (AppCompatImageView) ColorResolver.findView(id, rootView);
      if (notificationVibrate == null) {
        break missingId;
      }

      id = R.id.value;
      AppCompatTextView value = (AppCompatTextView) ColorResolver.findView(id, rootView);
      if (value == null) {
        break missingId;
      }

      // Only barcodeText reaches the holder. The other five lookups act purely as presence checks.
      return new LayoutProductBarcodeBinding(barcodeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
