/*
 * Holds six ResultFieldView references for the contact result layout, found by id under a
 * LinearLayout root. bind looks up fieldOne through fieldSix in that order with findViewById. It
 * throws a NullPointerException naming the first id that is absent.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zenrolio.barcodeplus.R;
import com.zenrolio.barcodeplus.ui.view.result.field.ResultFieldView;



public final class LayoutContactResultBinding {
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

  @NonNull
  public static LayoutContactResultBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the break target can report which field was missing. A
    // layout with only five fields fails at fieldSix, after the other five have been found.
    missingId: {
      id = R.id.fieldOne;
      ResultFieldView fieldOne = (ResultFieldView) rootView.findViewById(R.id.fieldOne);
      if (fieldOne == null) {
        break missingId;
      }

      id = R.id.fieldTwo;
      ResultFieldView fieldTwo = (ResultFieldView) rootView.findViewById(R.id.fieldTwo);
      if (fieldTwo == null) {
        break missingId;
      }

      id = R.id.fieldThree;
      ResultFieldView fieldThree = (ResultFieldView) rootView.findViewById(R.id.fieldThree);
      if (fieldThree == null) {
        break missingId;
      }

      id = R.id.fieldFour;
      ResultFieldView fieldFour = (ResultFieldView) rootView.findViewById(R.id.fieldFour);
      if (fieldFour == null) {
        break missingId;
      }

      id = R.id.fieldFive;
      ResultFieldView fieldFive = (ResultFieldView) rootView.findViewById(R.id.fieldFive);
      if (fieldFive == null) {
        break missingId;
      }

      id = R.id.fieldSix;
      ResultFieldView fieldSix = (ResultFieldView) rootView.findViewById(R.id.fieldSix);
      if (fieldSix == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout. A different root type throws ClassCastException
      // once all six fields have been found.
      LinearLayout layout = (LinearLayout) rootView;

      return new LayoutContactResultBinding(fieldOne, fieldTwo, fieldThree, fieldFour, fieldFive, fieldSix);
    }
    // getResourceName throws Resources.NotFoundException for an id the resources do not know, and
    // then no missing-view message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
