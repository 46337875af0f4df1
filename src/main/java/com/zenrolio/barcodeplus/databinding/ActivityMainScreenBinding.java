/*
 * Binds the main screen's layout to typed fields in one pass. bind looks up 24 child ids in a
 * fixed order and collects the views into an array. The private constructor then assigns and casts
 * them to fields by array index. The drawer root is not looked up; it fills both rootView and
 * crossPromotionDrawer. Adding or removing a field means changing the ids array and the
 * constructor's indices together, in the same position.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrolio.barcodeplus.R;
import com.zenrolio.foundation.android.userinteraction.drawer.CrossPromotionDrawerLayout;

/**
 * The main screen: the drawer root with the screen content and its bars. The root is the drawer
 * itself, so root and crossPromotionDrawer are the same view. The button fields keep the names
 * MainScreenActivity gives them; what each one does is set there.
 */
public final class ActivityMainScreenBinding implements ViewBinding {
  private final CrossPromotionDrawerLayout rootView;
  public final FrameLayout adsContainer;
  public final TextView appTitle;
  public final LinearLayout bottomBar;
  public final Button cameraButton;
  public final View cornerCamera;
  public final TextView countText;
  public final Button createButton;
  public final CrossPromotionDrawerLayout crossPromotionDrawer;
  public final Button crossPromotionButton;
  public final Button favoritesButton;
  public final View focusTarget;
  public final Button generateButton;
  public final Button historyButton;
  public final Button importButton;
  public final FrameLayout listContainer;
  public final LinearLayout mainGroup;
  public final LinearLayout mainNoSelectionGroup;
  public final Button menuButton;
  public final LinearLayout multiselectionGroup;
  public final ConstraintLayout screenContent;
  public final Button searchButton;
  public final Button searchDeleteButton;
  public final EditText searchField;
  public final LinearLayout searchGroup;
  /** The selection bar's delete: the selected codes, once confirmed. */
  public final Button selectionDeleteButton;

  /**
   * views is positional: views[i] holds the view found for ids[i] in bind, so each index here must
   * match that id's place in the array.
   */
  private ActivityMainScreenBinding(CrossPromotionDrawerLayout rootView, View[] views) {
    this.rootView = rootView;
    // The drawer is the root itself, so it has no entry in the ids array and both fields point to
    // the same view.
    this.crossPromotionDrawer = rootView;
    this.adsContainer = (FrameLayout) views[0];
    this.appTitle = (TextView) views[1];
    this.bottomBar = (LinearLayout) views[2];
    this.cameraButton = (Button) views[3];
    // cornerCamera and focusTarget are kept as plain View with no cast, so any view type with
    // those ids is accepted.
    this.cornerCamera = views[4];
    this.countText = (TextView) views[5];
    this.createButton = (Button) views[6];
    this.crossPromotionButton = (Button) views[7];
    this.favoritesButton = (Button) views[8];
    this.focusTarget = views[9];
    this.generateButton = (Button) views[10];
    this.historyButton = (Button) views[11];
    this.importButton = (Button) views[12];
    this.listContainer = (FrameLayout) views[13];
    this.mainGroup = (LinearLayout) views[14];
    this.mainNoSelectionGroup = (LinearLayout) views[15];
    this.menuButton = (Button) views[16];
    this.multiselectionGroup = (LinearLayout) views[17];
    this.screenContent = (ConstraintLayout) views[18];
    this.searchButton = (Button) views[19];
    this.searchDeleteButton = (Button) views[20];
    this.searchField = (EditText) views[21];
    this.searchGroup = (LinearLayout) views[22];
    this.selectionDeleteButton = (Button) views[23];
  }

  @Override
  public CrossPromotionDrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Every view is required: the first id that is missing is named in the exception, and a view of
   * another type fails its cast.
   */
  public static ActivityMainScreenBinding bind(View rootView) {
    // The order here fixes the indices read by the constructor. For example, crossPromotionButton
    // is the eighth id, so it lands in views[7].
    int[] ids = {R.id.adsContainer, R.id.appTitle, R.id.bottomBar, R.id.cameraButton,
        R.id.cornerCamera, R.id.countText, R.id.createButton, R.id.crossPromotionButton,
        R.id.favoritesButton, R.id.focusTarget, R.id.generateButton, R.id.historyButton,
        R.id.importButton, R.id.listContainer, R.id.mainGroup, R.id.mainNoSelectionGroup,
        R.id.menuButton, R.id.multiselectionGroup, R.id.screenContent, R.id.searchButton,
        R.id.searchDeleteButton, R.id.searchField, R.id.searchGroup, R.id.selectionDeleteButton};
    View[] views = new View[ids.length];
    // findViewById searches the root and its descendants, and the loop stops at the first id that
    // has no view.
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      if (views[i] == null) {
        // The id is turned into its resource name only on failure, so the exception reads as the
        // layout's name for the view.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root is cast to CrossPromotionDrawerLayout; a layout with another root type fails here,
    // after all 24 children were found.
    return new ActivityMainScreenBinding((CrossPromotionDrawerLayout) rootView, views);
  }
}
