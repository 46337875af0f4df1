/*
 * Three-argument suspend lambda whose behaviour is chosen by kind. Kind 0 returns its second
 * argument as a BarcodeStyle. Kind 1 is built with a DependencyFactory, ignores its arguments and
 * returns Unit. Neither kind suspends, and invoke creates a fresh instance with the third argument
 * as completion and runs it at once.
 */
package app.barcode.design;

import kotlin.Unit;

import app.coroutines.internal.Continuation2;
import app.coroutines.internal.CoroutineUtils;
import app.dispatch2.DependencyFactory;
import barcode.style.BarcodeStyle;
import callback.InsetsCallback;
import intrinsics.CoroutineSingletons;
import reflect.coroutine.SuspendLambda;

public final class ScannerLaunchLambda extends SuspendLambda implements InsetsCallback {
   public Object arg;
   public final int kind;
   
   public ScannerLaunchLambda(final int n, final Continuation2 completion) {
      super(n, completion);
      // Each constructor fixes the kind: this one gives 0, and the DependencyFactory one gives 1.
      this.kind = 0;
   }
   
   public ScannerLaunchLambda(final DependencyFactory arg, final Continuation2 completion) {
      super(3, completion);
      this.kind = 1;
      this.arg = arg;
   }
   
   @Override
   public final Object invoke(final Object o, final Object o1, final Object o2) {
      switch (this.kind) {
         default: {
            // Kind 1 copies the stored factory into the new instance and leaves the first two
            // arguments unused.
            final ScannerLaunchLambda lambda = new ScannerLaunchLambda((DependencyFactory)this.arg, (Continuation2)o2);
            return lambda.invokeSuspend(Unit.INSTANCE);
         }
         case 0: {
            final ScannerLaunchLambda lambda = new ScannerLaunchLambda(3, (Continuation2)o2);
            // Only the middle argument is kept, and the first is dropped.
            lambda.arg = (BarcodeStyle)o1;
            return lambda.invokeSuspend(Unit.INSTANCE);
         }
      }
   }
   
   @Override
   public final Object invokeSuspend(final Object o) {
      switch (this.kind) {
         default: {
            final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
            CoroutineUtils.throwOnFailure(o);
            return Unit.INSTANCE;
         }
         case 0: {
            final CoroutineSingletons coroutine_SUSPENDED2 = CoroutineSingletons.COROUTINE_SUSPENDED;
            CoroutineUtils.throwOnFailure(o);
            return (BarcodeStyle)this.arg;
         }
      }
   }
}
