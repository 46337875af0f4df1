/*
 * Handles clicks in the design fragment by choosing one of two actions from the kind it was built
 * with. Kind 0 closes the owning fragment, and any other kind forwards the click to the fragment's
 * view model.
 */
package app.barcode.design;

import android.view.View;

import app.coroutines.internal.CoroutineUtils;

public final class ActionClickListener implements View.OnClickListener {
   
   public final int kind;
   public final QrCodeDesignFragment owner;
   
   public ActionClickListener(final QrCodeDesignFragment owner, final int kind) {
      this.kind = kind;
      this.owner = owner;
   }
   
   @Override
   public final void onClick(final View view) {
      final QrCodeDesignFragment owner = this.owner;
      switch (this.kind) {
         // Every kind except 0 lands here.
         default: {
            final Placeholder companion = QrCodeDesignFragment.companion;
            owner.getViewModel().onActionClicked();
            break;
         }
         case 0: {
            final Placeholder companion2 = QrCodeDesignFragment.companion;
            CoroutineUtils.closeFragment(owner);
            break;
         }
      }
   }
}
