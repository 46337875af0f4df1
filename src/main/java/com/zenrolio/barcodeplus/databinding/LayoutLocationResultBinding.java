/*
 * Holds the two ResultFieldView rows of a location result. bind looks up firstField and then
 * secondField under the given root. It fails fast with a NullPointerException that names the first
 * row absent.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenrolio.barcodeplus.R;
import com.zenrolio.barcodeplus.ui.view.result.field.ResultFieldView;



public final class LayoutLocationResultBinding {
  @NonNull
  public final ResultFieldView firstField;

  @NonNull
  public final ResultFieldView secondField;

  public LayoutLocationResultBinding(@NonNull ResultFieldView firstField,
      @NonNull ResultFieldView secondField) {
    this.firstField = firstField;
    this.secondField = secondField;
  }

  @NonNull
  public static LayoutLocationResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.firstField;
      ResultFieldView firstField = (ResultFieldView) rootView.findViewById(id);
      if (firstField == null) {
        break missingId;
      }

      id = R.id.secondField;
      ResultFieldView secondField = (ResultFieldView) rootView.findViewById(id);
      if (secondField == null) {
        break missingId;
      }

      // No root is stored and the root's own type is never cast, so any View that contains both
      // fields at any depth can be bound.
      return new LayoutLocationResultBinding(firstField, secondField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
