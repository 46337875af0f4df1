/*
 * Binds a type-picker row by finding six children under the given root, in order: arrow, check,
 * image, result image, subtitle and title. It then builds the binding from them. Each lookup sets
 * id first, so when a child is absent the break leaves id naming that child, and the thrown
 * NullPointerException reports its resource name. Children after it are never searched.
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

public final class LayoutTypePickBinding implements ViewBinding {
  public LayoutTypePickBinding(ConstraintLayout rootView,
      AppCompatImageView arrow, AppCompatImageView check,
      ShapeableImageView image, AppCompatImageView resultImage,
      TextView subtitle, TextView title) {
  }

  public static LayoutTypePickBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.check;
      AppCompatImageView check = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // check and result_image are cast to AppCompatImageView, while image is cast to
      // ShapeableImageView. A layout that uses other view types under these ids fails with
      // ClassCastException.
      id = R.id.result_image;
      AppCompatImageView resultImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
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

      return new LayoutTypePickBinding((ConstraintLayout) rootView, arrow, check, image,
          resultImage, subtitle, title);
    }
    // getResourceName resolves the id through the root's Resources and returns the full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
