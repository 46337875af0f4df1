/*
 * Binds one code part color row: a ConstraintLayout root with a name TextView, a ColorStylePreview
 * and a colorType ImageView. Each child lookup goes through ColorResolver.findView, and a null
 * result ends the chain with a NullPointerException that names the missing id. getRoot fulfils the
 * androidx ViewBinding contract, so generic code can reach the row's root view.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.barcodeplus.R;
import com.zenrolio.barcodeplus.ui.screen.design.item.ColorStylePreview;

import app.scanner3.ColorResolver;

import androidx.viewbinding.ViewBinding;

public final class LayoutItemCodePartColorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView codePartItemName;

  @NonNull
  public final ColorStylePreview colorPreview;

  @NonNull
  public final ImageView colorType;

  public LayoutItemCodePartColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView codePartItemName, @NonNull ColorStylePreview colorPreview,
      @NonNull ImageView colorType) {
    this.rootView = rootView;
    this.codePartItemName = codePartItemName;
    this.colorPreview = colorPreview;
    this.colorType = colorType;
  }

  /**
   * Returns the same ConstraintLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCodePartColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // codePartItemImage must exist for bind to succeed, but no field holds it. Code that needs
      // that view has to find it again from the root.
      id = R.id.codePartItemImage;
      ImageView codePartItemImage = (ImageView) ColorResolver.findView(id, rootView);
      if (codePartItemImage == null) {
        break missingId;
      }

      id = R.id.codePartItemName;
      TextView codePartItemName = (TextView) ColorResolver.findView(id, rootView);
      if (codePartItemName == null) {
        break missingId;
      }

      id = R.id.colorPreview;
      ColorStylePreview colorPreview = (ColorStylePreview) ColorResolver.findView(id, rootView);
      if (colorPreview == null) {
        break missingId;
      }

      id = R.id.colorType;
      ImageView colorType = (ImageView) ColorResolver.findView(id, rootView);
      if (colorType == null) {
        break missingId;
      }

      // The bound view must itself be a ConstraintLayout, or this cast throws ClassCastException
      // before any holder exists.
      return new LayoutItemCodePartColorBinding((ConstraintLayout) rootView, codePartItemName,
          colorPreview, colorType);
    }
    // id is left at the first id, in the order image, name, preview, type, whose lookup returned
    // null. getResourceName turns it into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
