/*
 * Holds a search item row's icon, name text and container. bind requires four children, an arrow
 * image, the search icon, the name text and a FrameLayout container, and checks them in that
 * order.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zenrolio.barcodeplus.R;



public final class LayoutSearchItemBinding {
  @NonNull
  public final AppCompatImageView icon;

  /**
   * Bound from R.id.name.
   */
  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final FrameLayout container;

  public LayoutSearchItemBinding(@NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView text, @NonNull FrameLayout container) {
    this.icon = icon;
    this.text = text;
    this.container = container;
  }

  @NonNull
  public static LayoutSearchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The arrow must be present for bind to succeed, but it is not passed to the holder. Code
      // that needs it must find it again from the root.
      id = R.id.arrow;
      AppCompatImageView arrow = (AppCompatImageView) rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      AppCompatImageView icon = (AppCompatImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView text = (AppCompatTextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The root is neither stored nor cast, so the FrameLayout this holder exposes is the
      // container child, not the root.
      return new LayoutSearchItemBinding(icon, text, container);
    }
    // id holds whichever of arrow, searchIcon, name or container was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
