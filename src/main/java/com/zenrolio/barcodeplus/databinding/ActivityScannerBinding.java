/*
 * Binds the scanner layout's ten children to typed fields under a FrameLayout root, among them the
 * batch preview, scan area, sieve, torch, gallery and zoom controls. bind walks a table of IDs and
 * finds each view under the root, stopping with a NullPointerException that names the first one
 * absent. Only then does it cast each found view to its field's type and build the binding.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.barcodeplus.R;
import com.zenrolio.barcodeplus.ui.screen.scanner.BatchScanToggleView;
import com.zenrolio.barcodeplus.ui.view.custom.ScannerAreaView;
import com.zenrolio.barcodeplus.ui.view.custom.SieveView;
import com.zenrolio.barcodeplus.ui.view.preview.BatchScanPreview;

/**
 * The scanner screen (activity_scanner): the camera preview goes into the root behind the
 * sieve, the scan area, and the buttons and switches over it.
 */
public final class ActivityScannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;
  @NonNull
  public final ImageView back;
  @NonNull
  public final BatchScanPreview batchPreview;
  @NonNull
  public final BatchScanToggleView batchSwitchView;
  @NonNull
  public final ImageView gallery;
  @NonNull
  public final FrameLayout imageContainer;
  @NonNull
  public final View nextScreen;
  @NonNull
  public final ScannerAreaView scannerArea;
  @NonNull
  public final SieveView sieveView;
  @NonNull
  public final ImageView torch;
  @NonNull
  public final SeekBar zoom;

  private ActivityScannerBinding(@NonNull FrameLayout root, @NonNull ImageView back,
      @NonNull BatchScanPreview batchPreview, @NonNull BatchScanToggleView batchSwitchView,
      @NonNull ImageView gallery, @NonNull FrameLayout imageContainer, @NonNull View nextScreen,
      @NonNull ScannerAreaView scannerArea, @NonNull SieveView sieveView, @NonNull ImageView torch,
      @NonNull SeekBar zoom) {
    this.root = root;
    this.back = back;
    this.batchPreview = batchPreview;
    this.batchSwitchView = batchSwitchView;
    this.gallery = gallery;
    this.imageContainer = imageContainer;
    this.nextScreen = nextScreen;
    this.scannerArea = scannerArea;
    this.sieveView = sieveView;
    this.torch = torch;
    this.zoom = zoom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityScannerBinding bind(@NonNull View rootView) {
    // The order of this table is the contract with the casts below: views[i] is the view for
    // ids[i], so adding or moving a view means changing this array, the index casts and the
    // constructor together.
    int[] ids = {R.id.back, R.id.batchPreview, R.id.batchSwitchView, R.id.gallery,
        R.id.imageContainer, R.id.nextScreen, R.id.scannerArea, R.id.sieveView, R.id.torch,
        R.id.zoom};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The loop throws on the first missing view, so a layout lacking both gallery and torch is
      // reported as missing gallery only.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // A view found under the right ID but of another class fails here with a ClassCastException;
    // nextScreen, views[5], is kept as a plain View and needs no cast.
    return new ActivityScannerBinding((FrameLayout) rootView, (ImageView) views[0],
        (BatchScanPreview) views[1], (BatchScanToggleView) views[2], (ImageView) views[3],
        (FrameLayout) views[4], views[5], (ScannerAreaView) views[6], (SieveView) views[7],
        (ImageView) views[8], (SeekBar) views[9]);
  }
}
