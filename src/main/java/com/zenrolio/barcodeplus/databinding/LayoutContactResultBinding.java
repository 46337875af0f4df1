package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zenrolio.barcodeplus.R;
import com.zenrolio.barcodeplus.ui.view.result.field.ResultFieldView;

import app.scanner3.n_2;

import u3.a_2;

/**
 * Binds six result fields for a contact result, stored in the order fieldOne to fieldSix.
 */
public final class LayoutContactResultBinding implements a_2 {
  @NonNull
  public final ResultFieldView fieldOne;

  @NonNull
  public final ResultFieldView fieldTwo;

  @NonNull
  public final ResultFieldView fieldThree;

  @NonNull
  public final ResultFieldView fieldFour;

  @NonNull
  public final ResultFieldView fieldFive;

  @NonNull
  public final ResultFieldView fieldSix;

  public LayoutContactResultBinding(@NonNull ResultFieldView fieldOne,
      @NonNull ResultFieldView fieldTwo, @NonNull ResultFieldView fieldThree,
      @NonNull ResultFieldView fieldFour, @NonNull ResultFieldView fieldFive,
      @NonNull ResultFieldView fieldSix) {
    this.fieldOne = fieldOne;
    this.fieldTwo = fieldTwo;
    this.fieldThree = fieldThree;
    this.fieldFour = fieldFour;
    this.fieldFive = fieldFive;
    this.fieldSix = fieldSix;
  }

  /**
   * Fields are looked up in order from one to six. The first absent one is named in the exception,
   * and the ones after it are never checked.
   */
  @NonNull
  public static LayoutContactResultBinding bind(@NonNull View rootView) {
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

      id = R.id.fieldFive;
      ResultFieldView fieldFive = (ResultFieldView) n_2.w(R.id.fieldFive, rootView);
      if (fieldFive == null) {
        break missingId;
      }

      id = R.id.fieldSix;
      ResultFieldView fieldSix = (ResultFieldView) n_2.w(R.id.fieldSix, rootView);
      if (fieldSix == null) {
        break missingId;
      }

      // Requires a LinearLayout root. Any other root type throws ClassCastException, but only
      // after all six fields were found.
      LinearLayout layout = (LinearLayout) rootView;

      return new LayoutContactResultBinding(fieldOne, fieldTwo, fieldThree, fieldFour, fieldFive, fieldSix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
