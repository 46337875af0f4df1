/*
 * Binds a palette layout of six color circles. bind looks each circle up by resource ID in order
 * and fails on the first absent one with a NullPointerException naming it. Only four of the six
 * views it finds are stored on the binding.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;

import com.zenrolio.barcodeplus.ui.view.custom.colorpicker.PaletteColorCircle;

import viewbinding.ViewBinding;

import views.ViewFinder;

public final class LayoutPaletteBinding implements ViewBinding {
  public final PaletteColorCircle secondCircle;

  public final PaletteColorCircle thirdCircle;

  public final PaletteColorCircle fourthCircle;

  public final PaletteColorCircle fifthCircle;

  public LayoutPaletteBinding(PaletteColorCircle secondCircle,
      PaletteColorCircle thirdCircle,
      PaletteColorCircle fourthCircle,
      PaletteColorCircle fifthCircle) {
    this.secondCircle = secondCircle;
    this.thirdCircle = thirdCircle;
    this.fourthCircle = fourthCircle;
    this.fifthCircle = fifthCircle;
  }

  public static LayoutPaletteBinding bind(View rootView) {
    // Tracks the ID being looked up, so a break out of the labeled block reports that ID.
    int id;
    missingId: {
      // The first and last circles are only required to be present
      id = 2131361923;
      PaletteColorCircle firstCircle = (PaletteColorCircle) ViewFinder.findView(2131361923, rootView);
      if (firstCircle == null) {
        break missingId;
      }

      id = 2131361926;
      PaletteColorCircle secondCircle = (PaletteColorCircle) ViewFinder.findView(2131361926, rootView);
      if (secondCircle == null) {
        break missingId;
      }

      id = 2131362130;
      PaletteColorCircle thirdCircle = (PaletteColorCircle) ViewFinder.findView(2131362130, rootView);
      if (thirdCircle == null) {
        break missingId;
      }

      id = 2131362325;
      PaletteColorCircle fourthCircle = (PaletteColorCircle) ViewFinder.findView(2131362325, rootView);
      if (fourthCircle == null) {
        break missingId;
      }

      id = 2131362381;
      PaletteColorCircle fifthCircle = (PaletteColorCircle) ViewFinder.findView(2131362381, rootView);
      if (fifthCircle == null) {
        break missingId;
      }

      id = 2131362630;
      PaletteColorCircle sixthCircle = (PaletteColorCircle) ViewFinder.findView(2131362630, rootView);
      if (sixthCircle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order: second, third, fourth, fifth. All share one
      // type, so swapping two would bind a field to the wrong circle without any error.
      return new LayoutPaletteBinding(secondCircle, thirdCircle, fourthCircle, fifthCircle);
    }
    // Only a failed lookup reaches here. getResourceName itself throws Resources.NotFoundException
    // if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
