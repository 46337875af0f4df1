/*
 * Holds the label, icon and value views of one result field row. bind finds them under R.id.label,
 * R.id.fieldIcon and R.id.value and stops at the first that is missing.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.zenrolio.barcodeplus.R;



public final class LayoutResultFieldBinding {
  @NonNull
  public final TextView label;

  /**
   * Bound from R.id.fieldIcon.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView value;

  public LayoutResultFieldBinding(@NonNull TextView label, @NonNull AppCompatImageView icon,
      @NonNull TextView value) {
    this.label = label;
    this.icon = icon;
    this.value = value;
  }

  @NonNull
  public static LayoutResultFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      TextView label = (TextView) rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.fieldIcon;
      AppCompatImageView icon = (AppCompatImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = (TextView) rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // No root is kept or type-checked. bind accepts any View whose subtree holds the three ids
      // with matching types, and a wrong type throws ClassCastException at its cast.
      return new LayoutResultFieldBinding(label, icon, value);
    }
    // The message carries the package:id/entry name of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
