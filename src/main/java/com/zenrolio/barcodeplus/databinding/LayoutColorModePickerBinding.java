/*
 * Checks that the gradient and single-color MaterialButtons exist under a root view, then returns
 * a binding that holds no fields. The first lookup that yields null is named in a
 * NullPointerException.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenrolio.barcodeplus.R;
import com.google.android.material.button.MaterialButton;

import app.scanner3.n_2;

import u3.a_2;

public final class LayoutColorModePickerBinding implements a_2 {
  public LayoutColorModePickerBinding() {
  }

  @NonNull
  public static LayoutColorModePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutTypeGradient;
      // The gradient button is checked first, so when both buttons are missing the message names
      // layoutTypeGradient.
      MaterialButton layoutTypeGradient = (MaterialButton) n_2.w(R.id.layoutTypeGradient, rootView);
      if (layoutTypeGradient == null) {
        break missingId;
      }

      id = R.id.layoutTypeSingleColor;
      MaterialButton layoutTypeSingleColor = (MaterialButton) n_2.w(R.id.layoutTypeSingleColor, rootView);
      if (layoutTypeSingleColor == null) {
        break missingId;
      }

      return new LayoutColorModePickerBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
