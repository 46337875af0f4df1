package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.zenrolio.barcodeplus.R;

import app.scanner3.n_2;

import u3.a_2;

/**
 * Binds one result field: label, icon and value, all required. The icon field comes from the id
 * fieldIcon.
 */
public final class LayoutResultFieldBinding implements a_2 {
  @NonNull
  public final TextView label;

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
      TextView label = (TextView) n_2.w(id, rootView);
      if (label == null) {
        break missingId;
      }

      // The icon is looked up under fieldIcon, so the field name does not match the id.
      id = R.id.fieldIcon;
      AppCompatImageView icon = (AppCompatImageView) n_2.w(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = (TextView) n_2.w(id, rootView);
      if (value == null) {
        break missingId;
      }

      return new LayoutResultFieldBinding(label, icon, value);
    }
    // Names the first of label, fieldIcon and value found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
