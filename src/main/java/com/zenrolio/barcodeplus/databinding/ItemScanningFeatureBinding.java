/*
 * Binds an item layout by finding its icon, text and title children in that order and building the
 * binding from them. The first child that cannot be found ends the search, and its resource name
 * goes into a NullPointerException.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.barcodeplus.R;

import views.ViewBindings;

import binding.ViewBinding;

public final class ItemScanningFeatureBinding implements ViewBinding {
  public ItemScanningFeatureBinding(ConstraintLayout rootView, AppCompatImageView icon,
      TextView text, TextView title) {
  }

  public static ItemScanningFeatureBinding bind(View rootView) {
    int id;
    // Each lookup first stores its id, so after a break the variable still names the child that
    // was absent. The labeled block lets all three checks share one throw path.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemScanningFeatureBinding((ConstraintLayout) rootView, icon, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
