/*
 * Checks that a batch-scan switch and a text view exist under a root view, then returns a binding
 * that holds no fields. A missing id ends bind with a NullPointerException naming it.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenrolio.barcodeplus.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.scanner3.n_2;

import u3.a_2;

public final class LayoutBatchScanToggleBinding implements a_2 {
  public LayoutBatchScanToggleBinding() {
  }

  @NonNull
  public static LayoutBatchScanToggleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.batchScanSwitch;
      // The result is cast to SwitchMaterial before the null check, so a view of another type with
      // this id throws ClassCastException instead.
      SwitchMaterial batchScanSwitch = (SwitchMaterial) n_2.w(R.id.batchScanSwitch, rootView);
      if (batchScanSwitch == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) n_2.w(R.id.textView, rootView);
      if (textView == null) {
        break missingId;
      }

      return new LayoutBatchScanToggleBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
