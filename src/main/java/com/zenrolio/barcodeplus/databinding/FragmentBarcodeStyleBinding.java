/*
 * Wraps a fragment's inflated view tree in typed fields. bind looks up each required child by
 * resource ID in a fixed order and returns a binding that holds the image, the two palettes and
 * the button. The two labels must exist but are not kept. The first missing view stops the lookup,
 * and bind throws a NullPointerException naming that view's resource entry.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.barcodeplus.R;
import com.zenrolio.barcodeplus.ui.view.custom.RoundedMaterialButton;
import com.zenrolio.barcodeplus.ui.view.custom.colorpicker.PaletteLayout;

import viewbinding.ViewBinding;

import views.ViewFinder;

public final class FragmentBarcodeStyleBinding implements ViewBinding {
  public final ImageFilterView barcodeImage;

  /**
   * Filled from the foregroundPalette view. backgroundColors comes from paletteLayout and done
   * comes from submit, so field names and layout names differ.
   */
  public final PaletteLayout foregroundColors;

  public final PaletteLayout backgroundColors;

  public final RoundedMaterialButton done;

  public FragmentBarcodeStyleBinding(ImageFilterView barcodeImage,
      PaletteLayout foregroundColors, PaletteLayout backgroundColors,
      RoundedMaterialButton done) {
    this.barcodeImage = barcodeImage;
    this.foregroundColors = foregroundColors;
    this.backgroundColors = backgroundColors;
    this.done = done;
  }

  public static FragmentBarcodeStyleBinding bind(View rootView) {
    // Holds the ID currently being looked up, so the code after the labeled block can report which
    // view was absent.
    int id;
    missingId: {
      id = R.id.barcodeImage;
      ImageFilterView barcodeImage = (ImageFilterView) ViewFinder.findView(R.id.barcodeImage, rootView);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.foregroundLabel;
      TextView foregroundLabel = (TextView) ViewFinder.findView(R.id.foregroundLabel, rootView);
      if (foregroundLabel == null) {
        break missingId;
      }

      id = R.id.foregroundPalette;
      PaletteLayout foregroundPalette = (PaletteLayout) ViewFinder.findView(R.id.foregroundPalette, rootView);
      if (foregroundPalette == null) {
        break missingId;
      }

      id = R.id.paletteLabel;
      TextView paletteLabel = (TextView) ViewFinder.findView(R.id.paletteLabel, rootView);
      if (paletteLabel == null) {
        break missingId;
      }

      id = R.id.paletteLayout;
      PaletteLayout paletteLayout = (PaletteLayout) ViewFinder.findView(R.id.paletteLayout, rootView);
      if (paletteLayout == null) {
        break missingId;
      }

      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.submit;
      RoundedMaterialButton submit = (RoundedMaterialButton) ViewFinder.findView(R.id.submit, rootView);
      if (submit == null) {
        break missingId;
      }

      return new FragmentBarcodeStyleBinding(barcodeImage, foregroundPalette, paletteLayout, submit);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
