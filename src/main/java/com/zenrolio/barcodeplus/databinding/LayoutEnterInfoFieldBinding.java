/*
 * Binds an input field row: an EditText plus two TextViews, looked up in order by id under a
 * ConstraintLayout root through ColorResolver.findView. The first lookup that returns null stops
 * bind with a NullPointerException naming that id.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.barcodeplus.R;

import app.scanner3.ColorResolver;

import binding.LayoutBinding;

public final class LayoutEnterInfoFieldBinding implements LayoutBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView errorTextView;

  /**
   * Parameters map by position: inputField to editText, labelText to titleTextView and hintText to
   * errorTextView.
   */
  public LayoutEnterInfoFieldBinding(@NonNull EditText inputField, @NonNull TextView labelText,
      @NonNull TextView hintText) {
    this.editText = inputField;
    this.titleTextView = labelText;
    this.errorTextView = hintText;
  }

  @NonNull
  public static LayoutEnterInfoFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.input;
      EditText input = (EditText) ColorResolver.findView(R.id.input, rootView);
      if (input == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = (TextView) ColorResolver.findView(R.id.labelText, rootView);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = (TextView) ColorResolver.findView(R.id.textView20, rootView);
      if (textView20 == null) {
        break missingId;
      }

      ConstraintLayout layout = (ConstraintLayout) rootView;

      // The view with id textView20 is passed as hintText and so becomes errorTextView.
      return new LayoutEnterInfoFieldBinding(input, labelText, textView20);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
