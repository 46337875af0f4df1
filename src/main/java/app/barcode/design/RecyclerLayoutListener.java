/*
 * One-shot layout listener that completes setup of the design list after its first layout. It
 * attaches the item decoration and scroll listener, gives the owner's scrollState the list's
 * measured width, and adds a LastItemVisibilityListener wrapping a ProgressOrErrorHandler of kind
 * 0.
 */
package app.barcode.design;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.title.ui.LastItemVisibilityListener;
import app.title.ui.QrCodeItemDecoration;

public final class RecyclerLayoutListener implements View.OnLayoutChangeListener {
   
   public final RecyclerView recyclerView;
   public final QrCodeItemDecoration decoration;
   public final ScrollOffsetListener scrollListener;
   public final QrCodeDesignFragment owner;
   
   public RecyclerLayoutListener(RecyclerView recyclerView, QrCodeItemDecoration decoration, ScrollOffsetListener scrollListener, QrCodeDesignFragment owner) {
      this.recyclerView = recyclerView;
      this.decoration = decoration;
      this.scrollListener = scrollListener;
      this.owner = owner;
   }
   
   @Override
   public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      // Removing itself first keeps later layouts from adding the decoration and listeners a
      // second time.
      v.removeOnLayoutChangeListener(this);
      recyclerView.addItemDecoration(decoration);
      recyclerView.addOnScrollListener(scrollListener);
      // The measured width is only known once layout has run, which is why this happens here.
      owner.scrollState.setValue(recyclerView.getMeasuredWidth());
      recyclerView.addOnScrollListener(new LastItemVisibilityListener(new ProgressOrErrorHandler(owner, 0)));
   }
}
