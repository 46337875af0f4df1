/*
 * Holds the two ResultFieldView rows of an SMS result. bind fills firstField from
 * R.id.messageField and secondField from R.id.phoneField, so the message row comes first.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenrolio.barcodeplus.R;
import com.zenrolio.barcodeplus.ui.view.result.field.ResultFieldView;



public final class LayoutSmsResultBinding {
  @NonNull
  public final ResultFieldView firstField;

  @NonNull
  public final ResultFieldView secondField;

  public LayoutSmsResultBinding(@NonNull ResultFieldView firstField,
      @NonNull ResultFieldView secondField) {
    this.firstField = firstField;
    this.secondField = secondField;
  }

  @NonNull
  public static LayoutSmsResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.messageField;
      ResultFieldView firstField = (ResultFieldView) rootView.findViewById(id);
      if (firstField == null) {
        break missingId;
      }

      // Same id that LayoutPhoneResultBinding looks up for its single field.
      id = R.id.phoneField;
      ResultFieldView secondField = (ResultFieldView) rootView.findViewById(id);
      if (secondField == null) {
        break missingId;
      }

      return new LayoutSmsResultBinding(firstField, secondField);
    }
    // Example: with the message row present and the phone row missing, id is R.id.phoneField here
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
