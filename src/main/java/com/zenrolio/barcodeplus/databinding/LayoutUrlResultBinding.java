package com.zenrolio.barcodeplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenrolio.barcodeplus.R;
import com.zenrolio.barcodeplus.ui.view.result.field.ResultFieldView;

import app.scanner3.n_2;

import u3.a_2;

/**
 * Single-field binding. bind throws unless the layout contains urlField.
 */
public final class LayoutUrlResultBinding implements a_2 {
  @NonNull
  public final ResultFieldView urlField;

  public LayoutUrlResultBinding(@NonNull ResultFieldView urlField) {
    this.urlField = urlField;
  }

  @NonNull
  public static LayoutUrlResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.urlField;
      // The view under urlField must be a ResultFieldView, or this cast throws ClassCastException.
      ResultFieldView urlField = (ResultFieldView) n_2.w(id, rootView);
      if (urlField == null) {
        break missingId;
      }

      return new LayoutUrlResultBinding(urlField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
