/*
 * Binds the permission error layout's views to typed fields, so the screen reaches its action
 * button, description text and included app bar without lookups of its own. bind finds each
 * required child under the given root in turn and binds the included app bar through its own
 * binding class. It throws a NullPointerException naming the first view it cannot find.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.barcodeplus.R;

/** The permission error screen (activity_permission_error): app bar, explanation and action. */
public final class ActivityPermissionErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final Button actionButton;
  @NonNull
  public final IncludeAppBarWithTitleBinding appBar;
  @NonNull
  public final TextView description;

  private ActivityPermissionErrorBinding(@NonNull ConstraintLayout root, @NonNull Button actionButton,
      @NonNull IncludeAppBarWithTitleBinding appBar, @NonNull TextView description) {
    this.root = root;
    this.actionButton = actionButton;
    this.appBar = appBar;
    this.description = description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPermissionErrorBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so when a lookup fails the fall-through below reports
    // exactly that view; the root itself must be a ConstraintLayout or the cast at construction
    // fails.
    int id = R.id.actionButton;
    Button actionButton = ViewBindings.findChildViewById(rootView, id);
    if (actionButton != null) {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar != null) {
        IncludeAppBarWithTitleBinding appBarBinding = IncludeAppBarWithTitleBinding.bind(appBar);
        id = R.id.description;
        TextView description = ViewBindings.findChildViewById(rootView, id);
        if (description != null) {
          return new ActivityPermissionErrorBinding((ConstraintLayout) rootView, actionButton,
              appBarBinding, description);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
