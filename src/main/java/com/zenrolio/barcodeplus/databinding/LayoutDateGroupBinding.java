/*
 * Binds a date-group layout: bind() finds the date TextView under the given root and keeps it in
 * the public date field. If the view is absent, it throws a NullPointerException that names the
 * missing resource.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.barcodeplus.R;

import views.ViewBindings;

import binding.ViewBinding;

public final class LayoutDateGroupBinding implements ViewBinding {
  public final TextView date;

  public LayoutDateGroupBinding(ConstraintLayout rootView, TextView date) {
    this.date = date;
  }

  public static LayoutDateGroupBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException here instead of the missing-view error.
      return new LayoutDateGroupBinding((ConstraintLayout) rootView, date);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
