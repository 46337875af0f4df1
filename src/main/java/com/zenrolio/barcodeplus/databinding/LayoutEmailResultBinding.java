/*
 * Holds four ResultFieldView references for the email result layout. bind looks up fieldOne to
 * fieldFour under the root with findViewById, in order, and throws a NullPointerException naming
 * the first absent id. The root must also be a LinearLayout.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zenrolio.barcodeplus.R;
import com.zenrolio.barcodeplus.ui.view.result.field.ResultFieldView;



public final class LayoutEmailResultBinding {
  @NonNull
  public final ResultFieldView fieldOne;

  @NonNull
  public final ResultFieldView fieldTwo;

  @NonNull
  public final ResultFieldView fieldThree;

  @NonNull
  public final ResultFieldView fieldFour;

  public LayoutEmailResultBinding(@NonNull ResultFieldView fieldOne,
      @NonNull ResultFieldView fieldTwo, @NonNull ResultFieldView fieldThree,
      @NonNull ResultFieldView fieldFour) {
    this.fieldOne = fieldOne;
    this.fieldTwo = fieldTwo;
    this.fieldThree = fieldThree;
    this.fieldFour = fieldFour;
  }

  @NonNull
  public static LayoutEmailResultBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failed lookup, so with fieldTwo and fieldFour both absent the
    // message names fieldTwo.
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

      // Runs only after all four fields are found. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout layout = (LinearLayout) rootView;

      return new LayoutEmailResultBinding(fieldOne, fieldTwo, fieldThree, fieldFour);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
