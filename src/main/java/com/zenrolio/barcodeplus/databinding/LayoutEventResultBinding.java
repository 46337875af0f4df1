package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zenrolio.barcodeplus.R;
import com.zenrolio.barcodeplus.ui.view.result.field.ResultFieldView;

import app.scanner3.n_2;

import u3.a_2;

/**
 * Binds four result fields for an event result, in the same shape as the email binding.
 */
public final class LayoutEventResultBinding implements a_2 {
  @NonNull
  public final ResultFieldView fieldOne;

  @NonNull
  public final ResultFieldView fieldTwo;

  @NonNull
  public final ResultFieldView fieldThree;

  @NonNull
  public final ResultFieldView fieldFour;

  public LayoutEventResultBinding(@NonNull ResultFieldView fieldOne,
      @NonNull ResultFieldView fieldTwo, @NonNull ResultFieldView fieldThree,
      @NonNull ResultFieldView fieldFour) {
    this.fieldOne = fieldOne;
    this.fieldTwo = fieldTwo;
    this.fieldThree = fieldThree;
    this.fieldFour = fieldFour;
  }

  /**
   * Checks fieldOne to fieldFour in order. The first null lookup ends the block, and its id is
   * reported in the exception.
   */
  @NonNull
  public static LayoutEventResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fieldOne;
      ResultFieldView fieldOne = (ResultFieldView) n_2.w(R.id.fieldOne, rootView);
      if (fieldOne == null) {
        break missingId;
      }

      id = R.id.fieldTwo;
      ResultFieldView fieldTwo = (ResultFieldView) n_2.w(R.id.fieldTwo, rootView);
      if (fieldTwo == null) {
        break missingId;
      }

      id = R.id.fieldThree;
      ResultFieldView fieldThree = (ResultFieldView) n_2.w(R.id.fieldThree, rootView);
      if (fieldThree == null) {
        break missingId;
      }

      id = R.id.fieldFour;
      ResultFieldView fieldFour = (ResultFieldView) n_2.w(R.id.fieldFour, rootView);
      if (fieldFour == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout. It is reached only when all
      // four fields exist.
      LinearLayout layout = (LinearLayout) rootView;

      return new LayoutEventResultBinding(fieldOne, fieldTwo, fieldThree, fieldFour);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
