/*
 * Binds a goal-picker layout by finding four children under the given root in order (check, image,
 * subtitle, title) and passing them with the root to the constructor. The search stops at the
 * first absent child, and the NullPointerException names that child's resource, so one call
 * reports at most one missing view.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.barcodeplus.R;
import com.google.android.material.imageview.ShapeableImageView;

import views.ViewBindings;

import binding.ViewBinding;

public final class LayoutGoalPickBinding implements ViewBinding {
  public LayoutGoalPickBinding(ConstraintLayout rootView,
      AppCompatImageView check, ShapeableImageView image,
      TextView subtitle, TextView title) {
  }

  public static LayoutGoalPickBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.check;
      AppCompatImageView check = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.image;
      // This child must be a ShapeableImageView; a view of another type under this id fails the
      // cast with ClassCastException.
      ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutGoalPickBinding((ConstraintLayout) rootView, check, image, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
