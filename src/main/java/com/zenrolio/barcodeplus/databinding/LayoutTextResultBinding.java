/*
 * Wraps the single ResultFieldView of a text result, found under R.id.textField at any depth
 * beneath the given root.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenrolio.barcodeplus.R;
import com.zenrolio.barcodeplus.ui.view.result.field.ResultFieldView;



public final class LayoutTextResultBinding {
  @NonNull
  public final ResultFieldView textField;

  public LayoutTextResultBinding(@NonNull ResultFieldView textField) {
    this.textField = textField;
  }

  @NonNull
  public static LayoutTextResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textField;
      ResultFieldView textField = (ResultFieldView) rootView.findViewById(id);
      if (textField == null) {
        break missingId;
      }

      return new LayoutTextResultBinding(textField);
    }
    // Reached only when textField is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
