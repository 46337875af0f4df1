/*
 * Continuation for a suspended FilteringCollector2.emit call. On resumption it stores the result,
 * flags label with the sign bit and re-enters emit with a null value and itself as the
 * continuation.
 */
package app.barcode.design;

import app.coroutines.internal.Continuation2;
import reflect.coroutine.ContinuationImpl;

public final class FilteredEmitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final FilteringCollector2 owner;
   
   public FilteredEmitContinuation(final FilteringCollector2 owner, final Continuation2 completion) {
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
