/*
 * Suspend predicate over DialogEvent values that answers true for every event except a
 * DialogCloseEvent. It never suspends.
 */
package app.barcode.design;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.coroutines.internal.Continuation2;
import app.coroutines.internal.CoroutineUtils;
import app.dialog.DialogCloseEvent;
import app.dialog.DialogEvent;
import intrinsics.CoroutineSingletons;
import reflect.coroutine.SuspendLambda;

public final class ScannerFilterLambda extends SuspendLambda implements Function2 {
   public Object value;
   
   public ScannerFilterLambda(final int n, final Continuation2 completion) {
      super(n, completion);
   }
   
   @Override
   public final Continuation2 create(final Object value, final Continuation2 completion) {
      // The arity is fixed at 2 here whatever this instance was built with, and the new copy
      // carries the event as its value.
      final ScannerFilterLambda scannerFilterLambda = new ScannerFilterLambda(2, completion);
      scannerFilterLambda.value = value;
      return scannerFilterLambda;
   }
   
   @Override
   public final Object invoke(final Object o, final Object o2) {
      return ((ScannerFilterLambda)this.create((DialogEvent)o, (Continuation2)o2)).invokeSuspend(Unit.INSTANCE);
   }
   
   @Override
   public final Object invokeSuspend(final Object o) {
      final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failure result before the event is checked.
      CoroutineUtils.throwOnFailure(o);
      // A null value is not an instance of DialogCloseEvent, so it also yields true.
      return !((DialogEvent)this.value instanceof DialogCloseEvent);
   }
}
