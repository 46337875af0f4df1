/*
 * Binds the result layout's views to typed fields for the result screen: ten children found under
 * a LinearLayout root, from the ads container and app bar to the progress bar and type label. bind
 * looks them up one by one in a fixed order. It either builds the binding from all of them or
 * throws a NullPointerException naming the first one absent. The app bar is kept as a plain View
 * here, with no binding of its own.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.barcodeplus.R;
import com.zenrolio.foundation.android.components.RedistButton;

/**
 * The result screen (activity_result): the app bar with back, menu and favourite buttons, the
 * code's type and action button, and the container the code's views are added to.
 */
public final class ActivityResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final FrameLayout adsContainer;
  @NonNull
  public final View appBar;
  @NonNull
  public final RedistButton bResultAction;
  @NonNull
  public final ImageView barcodeCustomIcon;
  @NonNull
  public final ImageView bcBackImageView;
  @NonNull
  public final ImageView bEditContent;
  @NonNull
  public final LinearLayout contentContainer;
  @NonNull
  public final ImageView favoriteButton;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final TextView tvResultType;

  private ActivityResultBinding(@NonNull LinearLayout root, @NonNull FrameLayout adsContainer,
      @NonNull View appBar, @NonNull RedistButton bResultAction, @NonNull ImageView barcodeCustomIcon,
      @NonNull ImageView bcBackImageView, @NonNull ImageView bEditContent,
      @NonNull LinearLayout contentContainer, @NonNull ImageView favoriteButton,
      @NonNull ProgressBar progressBar, @NonNull TextView tvResultType) {
    this.root = root;
    this.adsContainer = adsContainer;
    this.appBar = appBar;
    this.bResultAction = bResultAction;
    this.barcodeCustomIcon = barcodeCustomIcon;
    this.bcBackImageView = bcBackImageView;
    this.bEditContent = bEditContent;
    this.contentContainer = contentContainer;
    this.favoriteButton = favoriteButton;
    this.progressBar = progressBar;
    this.tvResultType = tvResultType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup break straight to the shared error path below;
    // because id is reassigned before each lookup, it still holds the ID of the missing view when
    // the break happens.
    missingId: {
      // Lookups run in field order, so only the first missing view is reported: if both
      // favoriteButton and tvResultType were absent, the message would name favoriteButton alone.
      id = R.id.adsContainer;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) break missingId;
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) break missingId;
      id = R.id.bResultAction;
      RedistButton bResultAction = ViewBindings.findChildViewById(rootView, id);
      if (bResultAction == null) break missingId;
      id = R.id.barcodeCustomIcon;
      ImageView barcodeCustomIcon = ViewBindings.findChildViewById(rootView, id);
      if (barcodeCustomIcon == null) break missingId;
      id = R.id.bcBackImageView;
      ImageView bcBackImageView = ViewBindings.findChildViewById(rootView, id);
      if (bcBackImageView == null) break missingId;
      id = R.id.bEditContent;
      ImageView bEditContent = ViewBindings.findChildViewById(rootView, id);
      if (bEditContent == null) break missingId;
      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) break missingId;
      id = R.id.favoriteButton;
      ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) break missingId;
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) break missingId;
      id = R.id.tvResultType;
      TextView tvResultType = ViewBindings.findChildViewById(rootView, id);
      if (tvResultType == null) break missingId;
      // Reached only when all ten lookups succeeded; the root view passed to bind must itself be
      // the LinearLayout, otherwise the cast throws a ClassCastException.
      return new ActivityResultBinding((LinearLayout) rootView, adsContainer, appBar, bResultAction,
          barcodeCustomIcon, bcBackImageView, bEditContent, contentContainer, favoriteButton,
          progressBar, tvResultType);
    }
    // getResourceName turns the numeric ID into its package:id/name form, so the message names the
    // view the layout lacks; a new field needs its own lookup and break inside the block to be
    // covered.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
