/*
 * Holds a group of four SearchItem rows under a LinearLayout root, one field per search target.
 * bind resolves every row from the root and builds the holder only when all four are present, so
 * callers can rely on each field being non-null.
 */
package com.zenrolio.barcodeplus.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zenrolio.barcodeplus.R;
import com.zenrolio.barcodeplus.ui.view.search.SearchItem;



public final class LayoutSearchGroupBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SearchItem amazon;

  @NonNull
  public final SearchItem ebay;

  @NonNull
  public final SearchItem google;

  @NonNull
  public final SearchItem walmart;

  /**
   * Parameters map one to one onto fields, and bind passes the rows in the same order it looks
   * them up.
   */
  public LayoutSearchGroupBinding(@NonNull LinearLayout rootView, @NonNull SearchItem amazon,
      @NonNull SearchItem ebay, @NonNull SearchItem google, @NonNull SearchItem walmart) {
    this.root = rootView;
    this.amazon = amazon;
    this.ebay = ebay;
    this.google = google;
    this.walmart = walmart;
  }

  @NonNull
  public static LayoutSearchGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The rows are checked in the order amazon, ebay, google, walmart. Only the first missing id
      // reaches the exception message.
      id = R.id.amazon;
      SearchItem amazon = (SearchItem) rootView.findViewById(id);
      if (amazon == null) {
        break missingId;
      }

      id = R.id.ebay;
      SearchItem ebay = (SearchItem) rootView.findViewById(id);
      if (ebay == null) {
        break missingId;
      }

      id = R.id.google;
      SearchItem google = (SearchItem) rootView.findViewById(id);
      if (google == null) {
        break missingId;
      }

      id = R.id.walmart;
      SearchItem walmart = (SearchItem) rootView.findViewById(id);
      if (walmart == null) {
        break missingId;
      }

      // The bound root must be a LinearLayout for this cast to pass. The rows themselves can sit
      // anywhere beneath it.
      return new LayoutSearchGroupBinding((LinearLayout) rootView, amazon, ebay, google, walmart);
    }
    // Example: if the first two rows exist but the third does not, id still holds the third row's
    // id, and getResourceName turns it into package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
