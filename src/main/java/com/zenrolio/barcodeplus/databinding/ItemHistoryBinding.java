/*
 * Holds typed references to the seven child views of a history list item: four images, a checkbox
 * and two text views. bind looks each one up by id under the given root in a fixed order. It
 * builds the binding only after all seven are found. The first absent id ends the search and is
 * reported by resource name in a NullPointerException.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.barcodeplus.R;


/**
 * Does not implement ViewBinding and keeps no root reference, so callers must keep the root view
 * themselves.
 */
public final class ItemHistoryBinding {
  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final AppCompatImageView fourthImage;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  public ItemHistoryBinding(@NonNull AppCompatImageView firstImage,
      @NonNull AppCompatImageView secondImage, @NonNull AppCompatImageView thirdImage,
      @NonNull AppCompatImageView fourthImage, @NonNull AppCompatCheckBox checkBox,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.checkBox = checkBox;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break out of the block leaves it naming the missing view.
    // If secondImage and checkBox are both absent, the break at secondImage fires first and the
    // message names secondImage.
    int id;
    missingId: {
      id = R.id.firstImage;
      AppCompatImageView firstImage = (AppCompatImageView) rootView.findViewById(R.id.firstImage);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      AppCompatImageView secondImage = (AppCompatImageView) rootView.findViewById(R.id.secondImage);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.thirdImage;
      AppCompatImageView thirdImage = (AppCompatImageView) rootView.findViewById(R.id.thirdImage);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.fourthImage;
      AppCompatImageView fourthImage = (AppCompatImageView) rootView.findViewById(R.id.fourthImage);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.checkBox;
      AppCompatCheckBox checkBox = (AppCompatCheckBox) rootView.findViewById(R.id.checkBox);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.primaryText;
      TextView primaryText = (TextView) rootView.findViewById(R.id.primaryText);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = (TextView) rootView.findViewById(R.id.secondaryText);
      if (secondaryText == null) {
        break missingId;
      }

      // Requires the root itself to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after every child lookup has succeeded.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new ItemHistoryBinding(firstImage, secondImage,
          thirdImage, fourthImage, checkBox, primaryText, secondaryText);
    }
    // Reached only by a break. getResourceName turns the numeric id into a package:type/entry name
    // and throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
