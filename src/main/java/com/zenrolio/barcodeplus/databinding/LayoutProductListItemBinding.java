package com.zenrolio.barcodeplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.barcodeplus.R;

import app.scanner3.n_2;

import u3.a_2;

/**
 * Binds a product list item. The field names differ from the layout ids: icon comes from
 * productIcon and subtitle from text.
 */
public final class LayoutProductListItemBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  public LayoutProductListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  @NonNull
  public static LayoutProductListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Renaming productIcon in the layout must be matched here. The field name stays icon.
      id = R.id.productIcon;
      AppCompatImageView icon = (AppCompatImageView) n_2.w(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) n_2.w(id, rootView);
      if (title == null) {
        break missingId;
      }

      // The subtitle field is bound from the view whose id is text, not an id named subtitle.
      id = R.id.text;
      AppCompatTextView subtitle = (AppCompatTextView) n_2.w(id, rootView);
      if (subtitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new LayoutProductListItemBinding((ConstraintLayout) rootView, icon, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
