/*
 * Binds the code-colors design panel: four color-part rows, each wrapped in its own
 * LayoutItemCodePartColorBinding, plus a mode picker, a constraint Group and three separator
 * views. bind walks twelve ids in a fixed order under the root, calling ColorResolver.findView for
 * each. The first null result stops the walk, and its id is reported by resource name in a
 * NullPointerException. Each color-part view goes to LayoutItemCodePartColorBinding.bind as soon
 * as it is found, so nested bindings are created before later ids are checked.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zenrolio.barcodeplus.R;
import com.zenrolio.barcodeplus.ui.view.custom.toggle.ColorModePicker;

import app.scanner3.ColorResolver;


/**
 * Keeps no root reference and does not implement ViewBinding, so callers keep the root view
 * themselves.
 */
public final class LayoutCodeColorsDesignBinding {
  @NonNull
  public final LayoutItemCodePartColorBinding colorPartOne;

  @NonNull
  public final LayoutItemCodePartColorBinding colorPartTwo;

  @NonNull
  public final LayoutItemCodePartColorBinding colorPartThree;

  @NonNull
  public final LayoutItemCodePartColorBinding colorPartFour;

  @NonNull
  public final View separator;

  @NonNull
  public final ColorModePicker colorModePicker;

  @NonNull
  public final Group group;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final View separatorBottom;

  public LayoutCodeColorsDesignBinding(
      @NonNull LayoutItemCodePartColorBinding colorPartOne,
      @NonNull LayoutItemCodePartColorBinding colorPartTwo,
      @NonNull LayoutItemCodePartColorBinding colorPartThree,
      @NonNull LayoutItemCodePartColorBinding colorPartFour, @NonNull View separator,
      @NonNull ColorModePicker colorModePicker, @NonNull Group group, @NonNull View separatorTop,
      @NonNull View separatorBottom) {
    this.colorPartOne = colorPartOne;
    this.colorPartTwo = colorPartTwo;
    this.colorPartThree = colorPartThree;
    this.colorPartFour = colorPartFour;
    this.separator = separator;
    this.colorModePicker = colorModePicker;
    this.group = group;
    this.separatorTop = separatorTop;
    this.separatorBottom = separatorBottom;
  }

  @NonNull
  public static LayoutCodeColorsDesignBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this block leaves id holding the id
    // that was not found.
    missingId: {
      id = R.id.colorPartOne;
      View colorPartOne = ColorResolver.findView(R.id.colorPartOne, rootView);
      if (colorPartOne == null) {
        break missingId;
      }

      // Runs before colorPartTwo is looked up, so anything this call throws propagates before the
      // later ids are checked.
      LayoutItemCodePartColorBinding binding_colorPartOne = LayoutItemCodePartColorBinding.bind(colorPartOne);

      id = R.id.colorPartTwo;
      View colorPartTwo = ColorResolver.findView(R.id.colorPartTwo, rootView);
      if (colorPartTwo == null) {
        break missingId;
      }

      LayoutItemCodePartColorBinding binding_colorPartTwo = LayoutItemCodePartColorBinding.bind(colorPartTwo);

      id = R.id.colorPartThree;
      View colorPartThree = ColorResolver.findView(R.id.colorPartThree, rootView);
      if (colorPartThree == null) {
        break missingId;
      }

      LayoutItemCodePartColorBinding binding_colorPartThree = LayoutItemCodePartColorBinding.bind(colorPartThree);

      id = R.id.colorPartFour;
      View colorPartFour = ColorResolver.findView(R.id.colorPartFour, rootView);
      if (colorPartFour == null) {
        break missingId;
      }

      LayoutItemCodePartColorBinding binding_colorPartFour = LayoutItemCodePartColorBinding.bind(colorPartFour);

      id = R.id.separator;
      View separator = ColorResolver.findView(R.id.separator, rootView);
      if (separator == null) {
        break missingId;
      }

      id = R.id.colorModePicker;
      ColorModePicker colorModePicker = (ColorModePicker) ColorResolver.findView(R.id.colorModePicker, rootView);
      if (colorModePicker == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = (Group) ColorResolver.findView(R.id.group, rootView);
      if (group == null) {
        break missingId;
      }

      // imageView3, textView2 and topBarrier are checked only for presence. A layout lacking any
      // of them fails to bind, even though the binding has no field for it.
      id = R.id.imageView3;
      ImageView imageView3 = (ImageView) ColorResolver.findView(R.id.imageView3, rootView);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) ColorResolver.findView(R.id.textView2, rootView);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      View topBarrier = ColorResolver.findView(R.id.topBarrier, rootView);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.separatorTop;
      View separatorTop = ColorResolver.findView(R.id.separatorTop, rootView);
      if (separatorTop == null) {
        break missingId;
      }

      id = R.id.separatorBottom;
      View separatorBottom = ColorResolver.findView(R.id.separatorBottom, rootView);
      if (separatorBottom == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout. Other root types throw ClassCastException, but
      // only after all twelve lookups have succeeded.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new LayoutCodeColorsDesignBinding(binding_colorPartOne,
          binding_colorPartTwo, binding_colorPartThree, binding_colorPartFour, separator,
          colorModePicker, group, separatorTop, separatorBottom);
    }
    // Reached only by a break. The resource name of the failing id, in package:type/entry form,
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
