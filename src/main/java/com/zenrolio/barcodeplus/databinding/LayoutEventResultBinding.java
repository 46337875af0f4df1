/*
 * Holds four ResultFieldView references for the event result layout, found by findViewById under a
 * LinearLayout root in the order fieldOne to fieldFour. bind throws a NullPointerException naming
 * the first absent id, and a ClassCastException if the root is not a LinearLayout.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zenrolio.barcodeplus.R;
import com.zenrolio.barcodeplus.ui.view.result.field.ResultFieldView;



public final class LayoutEventResultBinding {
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

  @NonNull
  public static LayoutEventResultBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the error names the id whose lookup returned null. A
    // layout with only fieldOne present reports fieldTwo.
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

      LinearLayout layout = (LinearLayout) rootView;

      return new LayoutEventResultBinding(fieldOne, fieldTwo, fieldThree, fieldFour);
    }
    // getResourceName gives the package:type/entry name of that id and throws
    // Resources.NotFoundException if the resources do not know it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
