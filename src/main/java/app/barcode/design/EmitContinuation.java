/*
 * Continuation for a suspended FilteringCollector.emit call. On resumption it keeps the result,
 * sets the sign bit of label and calls emit again with a null value, passing itself so emit can
 * pick up where it stopped.
 */
package app.barcode.design;

import app.coroutines.internal.Continuation2;
import reflect.coroutine.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final FilteringCollector owner;
   
   public EmitContinuation(final FilteringCollector owner, final Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }
   
   @Override
   public final Object invokeSuspend(final Object result) {
      this.result = result;
      // The sign bit marks a resumed call.
      this.label |= Integer.MIN_VALUE;
      return owner.emit(null, this);
   }
}
