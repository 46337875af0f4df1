/*
 * Checks that the empty-list text and subtext views exist under a ConstraintLayout root, then
 * returns a binding holding no fields. The first missing id is named in a NullPointerException.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.barcodeplus.R;

import app.scanner3.n_2;

import u3.a_2;

public final class LayoutEmptyListViewBinding implements a_2 {
  public LayoutEmptyListViewBinding() {
  }

  @NonNull
  public static LayoutEmptyListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = (TextView) n_2.w(R.id.emptyText, rootView);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyTextSubtext;
      TextView emptyTextSubtext = (TextView) n_2.w(R.id.emptyTextSubtext, rootView);
      if (emptyTextSubtext == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException, after both text views have been found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new LayoutEmptyListViewBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
