/*
 * Binds the color picker dialog layout and exposes its ConstraintLayout root through getRoot. The
 * views include a palette, a style preview, a gradient type picker, two text inputs each with a
 * position preview, two constraint Groups, icons, labels and an action button. bind walks
 * twenty-two ids under the root in a fixed order through ColorResolver.findView and stops at the
 * first null result, throwing a NullPointerException that names that id. Seven ids are only
 * checked for presence. Four found views are stored under field names that differ from their ids.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zenrolio.barcodeplus.R;
import com.zenrolio.barcodeplus.ui.screen.design.dialog.GradientTypePositionPreview;
import com.zenrolio.barcodeplus.ui.screen.design.item.ColorStylePreview;
import com.zenrolio.barcodeplus.ui.view.color.ColorPaletteView;
import com.zenrolio.barcodeplus.ui.view.custom.toggle.GradientTypePicker;
import com.zenrolio.foundation.android.components.RedistButton;

import app.scanner3.ColorResolver;

import androidx.viewbinding.ViewBinding;

public final class LayoutDialogColorPickerBinding implements ViewBinding {
  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final RedistButton button;

  @NonNull
  public final ColorPaletteView colorPalette;

  @NonNull
  public final ColorStylePreview stylePreview;

  @NonNull
  public final GradientTypePicker typePicker;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final GradientTypePositionPreview firstPositionPreview;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final GradientTypePositionPreview secondPositionPreview;

  /**
   * Holds the view with id group; secondGroup holds the one with id group2.
   */
  @NonNull
  public final Group firstGroup;

  @NonNull
  public final Group secondGroup;

  /**
   * The root view itself, cast in bind. getRoot returns it, which narrows the ViewBinding return
   * type to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the view found under id touchColor.
   */
  @NonNull
  public final ImageView iconThird;

  /**
   * Holds the view found under id touchColorLabelText.
   */
  @NonNull
  public final TextView labelText;

  public LayoutDialogColorPickerBinding(@NonNull ImageView iconFirst,
      @NonNull ImageView iconSecond, @NonNull RedistButton button,
      @NonNull ColorPaletteView colorPalette, @NonNull ColorStylePreview stylePreview,
      @NonNull GradientTypePicker typePicker, @NonNull EditText firstInput,
      @NonNull GradientTypePositionPreview firstPositionPreview, @NonNull EditText secondInput,
      @NonNull GradientTypePositionPreview secondPositionPreview, @NonNull Group firstGroup,
      @NonNull Group secondGroup, @NonNull ConstraintLayout layout,
      @NonNull TextView titleText, @NonNull ImageView iconThird,
      @NonNull TextView labelText) {
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.button = button;
    this.colorPalette = colorPalette;
    this.stylePreview = stylePreview;
    this.typePicker = typePicker;
    this.firstInput = firstInput;
    this.firstPositionPreview = firstPositionPreview;
    this.secondInput = secondInput;
    this.secondPositionPreview = secondPositionPreview;
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
    this.layout = layout;
    this.titleText = titleText;
    this.iconThird = iconThird;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return layout;
  }

  @NonNull
  public static LayoutDialogColorPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconFirst;
      ImageView iconFirst = (ImageView) ColorResolver.findView(R.id.iconFirst, rootView);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.iconSecond;
      ImageView iconSecond = (ImageView) ColorResolver.findView(R.id.iconSecond, rootView);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.button;
      RedistButton button = (RedistButton) ColorResolver.findView(R.id.button, rootView);
      if (button == null) {
        break missingId;
      }

      id = R.id.colorPalette;
      ColorPaletteView colorPalette = (ColorPaletteView) ColorResolver.findView(R.id.colorPalette, rootView);
      if (colorPalette == null) {
        break missingId;
      }

      id = R.id.stylePreview;
      ColorStylePreview stylePreview = (ColorStylePreview) ColorResolver.findView(R.id.stylePreview, rootView);
      if (stylePreview == null) {
        break missingId;
      }

      // imageView, guideline, guideline2, textView10 to textView12 and view must exist for bind to
      // succeed, but the binding keeps none of them.
      id = R.id.imageView;
      ImageView imageView = (ImageView) ColorResolver.findView(R.id.imageView, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.typePicker;
      GradientTypePicker typePicker = (GradientTypePicker) ColorResolver.findView(R.id.typePicker, rootView);
      if (typePicker == null) {
        break missingId;
      }

      id = R.id.firstInput;
      EditText firstInput = (EditText) ColorResolver.findView(R.id.firstInput, rootView);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.firstPositionPreview;
      GradientTypePositionPreview firstPositionPreview = (GradientTypePositionPreview) ColorResolver.findView(R.id.firstPositionPreview, rootView);
      if (firstPositionPreview == null) {
        break missingId;
      }

      id = R.id.secondInput;
      EditText secondInput = (EditText) ColorResolver.findView(R.id.secondInput, rootView);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.secondPositionPreview;
      GradientTypePositionPreview secondPositionPreview = (GradientTypePositionPreview) ColorResolver.findView(R.id.secondPositionPreview, rootView);
      if (secondPositionPreview == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = (Group) ColorResolver.findView(R.id.group, rootView);
      if (group == null) {
        break missingId;
      }

      id = R.id.group2;
      Group group2 = (Group) ColorResolver.findView(R.id.group2, rootView);
      if (group2 == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Cast to Barrier, so a view of another type with this id throws ClassCastException here.
      // guideline2 below is kept as a plain View and accepts any type.
      Barrier guideline = (Barrier) ColorResolver.findView(R.id.guideline, rootView);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      View guideline2 = ColorResolver.findView(R.id.guideline2, rootView);
      if (guideline2 == null) {
        break missingId;
      }

      // This cast runs before the last seven lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException even when one of those later ids is missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.textView10;
      TextView textView10 = (TextView) ColorResolver.findView(R.id.textView10, rootView);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = (TextView) ColorResolver.findView(R.id.textView11, rootView);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = (TextView) ColorResolver.findView(R.id.textView12, rootView);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ColorResolver.findView(R.id.titleText, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.touchColor;
      ImageView touchColor = (ImageView) ColorResolver.findView(R.id.touchColor, rootView);
      if (touchColor == null) {
        break missingId;
      }

      id = R.id.touchColorLabelText;
      TextView touchColorLabelText = (TextView) ColorResolver.findView(R.id.touchColorLabelText, rootView);
      if (touchColorLabelText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ColorResolver.findView(R.id.view, rootView);
      if (view == null) {
        break missingId;
      }

      // Arguments follow the constructor order, not the lookup order. group and group2 fill
      // firstGroup and secondGroup, the root fills layout, touchColor fills iconThird and
      // touchColorLabelText fills labelText.
      return new LayoutDialogColorPickerBinding(iconFirst, iconSecond, button, colorPalette, stylePreview, typePicker, firstInput, firstPositionPreview, secondInput, secondPositionPreview, group, group2, (ConstraintLayout) rootView, titleText, touchColor, touchColorLabelText);
    }
    // Reached only by a break, with id still holding the failed lookup. For example, the message
    // names the id view when every other view exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
