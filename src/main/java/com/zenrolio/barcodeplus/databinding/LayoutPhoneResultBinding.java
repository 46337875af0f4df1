/*
 * Wraps the single ResultFieldView of a phone result, found under R.id.phoneField at any depth
 * beneath the given root.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenrolio.barcodeplus.R;
import com.zenrolio.barcodeplus.ui.view.result.field.ResultFieldView;



public final class LayoutPhoneResultBinding {
  @NonNull
  public final ResultFieldView phoneField;

  /**
   * The only field. bind passes it in after confirming it is non-null.
   */
  public LayoutPhoneResultBinding(@NonNull ResultFieldView phoneField) {
    this.phoneField = phoneField;
  }

  @NonNull
  public static LayoutPhoneResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.phoneField;
      ResultFieldView phoneField = (ResultFieldView) rootView.findViewById(id);
      if (phoneField == null) {
        break missingId;
      }

      return new LayoutPhoneResultBinding(phoneField);
    }
    // Reached only when phoneField is absent. getResourceName converts that id to its
    // package:id/phoneField form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
