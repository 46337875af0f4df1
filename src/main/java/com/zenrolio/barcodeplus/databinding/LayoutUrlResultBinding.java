/*
 * Wraps the single ResultFieldView of a URL result, found under R.id.urlField beneath the given
 * root.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenrolio.barcodeplus.R;
import com.zenrolio.barcodeplus.ui.view.result.field.ResultFieldView;



public final class LayoutUrlResultBinding {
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
      ResultFieldView urlField = (ResultFieldView) rootView.findViewById(id);
      if (urlField == null) {
        break missingId;
      }

      return new LayoutUrlResultBinding(urlField);
    }
    // Reached only when urlField is absent. A present view of the wrong type throws
    // ClassCastException at the cast instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
