/*
 * Wraps the single ResultFieldView of a product result.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenrolio.barcodeplus.R;
import com.zenrolio.barcodeplus.ui.view.result.field.ResultFieldView;



public final class LayoutProductResultBinding {
  @NonNull
  public final ResultFieldView resultField;

  public LayoutProductResultBinding(@NonNull ResultFieldView resultField) {
    this.resultField = resultField;
  }

  @NonNull
  public static LayoutProductResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is looked up under R.id.barcodeText, so the layout's ResultFieldView must carry
      // that id. A view with that id but of another type makes the cast throw ClassCastException.
      id = R.id.barcodeText;
      ResultFieldView resultField = (ResultFieldView) rootView.findViewById(id);
      if (resultField == null) {
        break missingId;
      }

      return new LayoutProductResultBinding(resultField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
