/*
 * Binds the storage permission layout's app bar and action button to typed fields under a
 * ConstraintLayout root. bind finds both under the given root and binds the included app bar
 * through its own binding class. It throws a NullPointerException naming the first view it cannot
 * find.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.barcodeplus.R;

/** The storage permission screen (activity_storage_permission): app bar, explanation and action. */
public final class ActivityStoragePermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final IncludeAppBarWithTitleBinding appBar;
  @NonNull
  public final Button btnAction;

  private ActivityStoragePermissionBinding(@NonNull ConstraintLayout root,
      @NonNull IncludeAppBarWithTitleBinding appBar, @NonNull Button btnAction) {
    this.root = root;
    this.appBar = appBar;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityStoragePermissionBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the error below names whichever of the two views was
    // absent; the app bar is bound only after the button is found too.
    int id = R.id.appBar;
    View appBar = ViewBindings.findChildViewById(rootView, id);
    if (appBar != null) {
      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction != null) {
        return new ActivityStoragePermissionBinding((ConstraintLayout) rootView,
            IncludeAppBarWithTitleBinding.bind(appBar), btnAction);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
