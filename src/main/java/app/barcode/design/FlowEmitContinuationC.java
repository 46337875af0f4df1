/*
 * Continuation for a suspended LogoIndexMapper.emit call. On resumption it stores the result, sets
 * the sign bit of label and calls emit again with a null value and itself.
 */
package app.barcode.design;

import app.coroutines.internal.Continuation2;
import reflect.coroutine.ContinuationImpl;

public final class FlowEmitContinuationC extends ContinuationImpl {
   public Object result;
   public int label;
   public final LogoIndexMapper owner;
   
   public FlowEmitContinuationC(final LogoIndexMapper owner, final Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }
   
   @Override
   public final Object invokeSuspend(final Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
