/*
 * Holds the two ResultFieldView rows of a Wi-Fi result. bind fills firstField from R.id.name and
 * secondField from R.id.passwordField, in that order.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenrolio.barcodeplus.R;
import com.zenrolio.barcodeplus.ui.view.result.field.ResultFieldView;



public final class LayoutWifiResultBinding {
  @NonNull
  public final ResultFieldView firstField;

  @NonNull
  public final ResultFieldView secondField;

  public LayoutWifiResultBinding(@NonNull ResultFieldView firstField,
      @NonNull ResultFieldView secondField) {
    this.firstField = firstField;
    this.secondField = secondField;
  }

  @NonNull
  public static LayoutWifiResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.name is also used by LayoutSearchItemBinding, but there it is cast to
      // AppCompatTextView. Here the view must be a ResultFieldView.
      id = R.id.name;
      ResultFieldView firstField = (ResultFieldView) rootView.findViewById(id);
      if (firstField == null) {
        break missingId;
      }

      id = R.id.passwordField;
      ResultFieldView secondField = (ResultFieldView) rootView.findViewById(id);
      if (secondField == null) {
        break missingId;
      }

      return new LayoutWifiResultBinding(firstField, secondField);
    }
    // id names the first absent row, so a missing name row is reported even when the password row
    // is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
