package com.zenrolio.barcodeplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenrolio.barcodeplus.R;
import com.zenrolio.barcodeplus.ui.view.result.field.ResultFieldView;

import app.scanner3.n_2;

import u3.a_2;

/**
 * Holds the SMS result fields by position: firstField is the message field and secondField the
 * phone field.
 */
public final class LayoutSmsResultBinding implements a_2 {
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
      // This id order fixes the mapping. Swapping these blocks would swap what firstField and
      // secondField show.
      id = R.id.messageField;
      ResultFieldView firstField = (ResultFieldView) n_2.w(id, rootView);
      if (firstField == null) {
        break missingId;
      }

      id = R.id.phoneField;
      ResultFieldView secondField = (ResultFieldView) n_2.w(id, rootView);
      if (secondField == null) {
        break missingId;
      }

      return new LayoutSmsResultBinding(firstField, secondField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
