/*
 * Checks that a custom preference category layout has the platform summary and title TextViews. It
 * finds them through ColorResolver.findView with android.R ids rather than app ids.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.scanner3.ColorResolver;

import binding.LayoutBinding;

public final class PreferenceSettingsCustomCategoryBinding implements LayoutBinding {
  @NonNull
  public static PreferenceSettingsCustomCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = android.R.id.summary;
      TextView summary = (TextView) ColorResolver.findView(id, rootView);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = (TextView) ColorResolver.findView(id, rootView);
      if (title == null) {
        break missingId;
      }

      // The binding keeps neither view. It only confirms that both exist.
      return new PreferenceSettingsCustomCategoryBinding();
    }
    // For these platform ids, getResourceName yields names in the android package, for example
    // android:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
