/*
 * Checks that a QR barcode result layout has, in this order, its generated barcode image, the
 * included buttons, and the photo and broken barcode images. Every lookup uses
 * ColorResolver.findView, and the returned binding holds no views.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.zenrolio.barcodeplus.R;

import app.scanner3.ColorResolver;

import binding.LayoutBinding;

public final class LayoutQrBarcodeBinding implements LayoutBinding {
  @NonNull
  public static LayoutQrBarcodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.generated_barcode;
      AppCompatImageView barEndIcon = (AppCompatImageView) ColorResolver.findView(id, rootView);
      if (barEndIcon == null) {
        break missingId;
      }

      id = R.id.buttons;
      View buttons = ColorResolver.findView(id, rootView);
      if (buttons == null) {
        break missingId;
      }
      // The nested buttons binding is created only to run its own checks and is then dropped.
      // Anything it throws leaves this bind before photo_barcode is looked up.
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

      return new LayoutQrBarcodeBinding();
    }
    // id names the first of the four ids whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
