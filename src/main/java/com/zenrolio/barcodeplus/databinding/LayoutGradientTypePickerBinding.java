/*
 * Checks that a gradient type picker layout contains its linear, radial and sweep MaterialButtons.
 * It passes each id and the root to n_2.w and stops at the first null result.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenrolio.barcodeplus.R;
import com.google.android.material.button.MaterialButton;

import app.scanner3.n_2;

import u3.a_2;

public final class LayoutGradientTypePickerBinding implements a_2 {
  @NonNull
  public static LayoutGradientTypePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gradientTypeSelectorLinear;
      MaterialButton gradientTypeSelectorLinear = (MaterialButton) n_2.w(id, rootView);
      if (gradientTypeSelectorLinear == null) {
        break missingId;
      }

      id = R.id.gradientTypeSelectorRadial;
      MaterialButton gradientTypeSelectorRadial = (MaterialButton) n_2.w(id, rootView);
      if (gradientTypeSelectorRadial == null) {
        break missingId;
      }

      id = R.id.gradientTypeSelectorSweep;
      MaterialButton gradientTypeSelectorSweep = (MaterialButton) n_2.w(id, rootView);
      if (gradientTypeSelectorSweep == null) {
        break missingId;
      }

      // The returned binding keeps none of the three buttons, so a caller gets only the assurance
      // that every check passed.
      return new LayoutGradientTypePickerBinding();
    }
    // id names the first button, in the order linear, radial, sweep, whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
