/*
 * Keeps the state of a suspended DesignBarcodeViewModel.saveBarcode call (the view model and two
 * longs) across suspension. invokeSuspend stores the resumed result, sets the sign bit of state
 * and re-enters saveBarcode with zero ids and this continuation.
 */
package app.barcode.design;

import reflect.coroutine.ContinuationImpl;

public final class CacheEmitContinuation extends ContinuationImpl {
   public DesignBarcodeViewModel L$0;
   public long J$0;
   public long J$1;
   public Object result;
   public int state;
   public final DesignBarcodeViewModel owner;
   
   public CacheEmitContinuation(final DesignBarcodeViewModel owner, final ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }
   
   @Override
   public final Object invokeSuspend(final Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return DesignBarcodeViewModel.saveBarcode(this.owner, 0L, 0L, this);
   }
}
