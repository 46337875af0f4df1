/*
 * Suspend lambda that receives a CodePartColorStyles value and logs a LowContrastAlertShow event
 * when its lowContrastCodeParts collection is not empty. It never suspends and always returns
 * Unit. create makes a new instance carrying the owner and the value, and invoke runs that
 * instance at once.
 */
package app.barcode.design;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.barcode.design2.CodePartColorStyles;
import app.coroutines.internal.Continuation2;
import app.coroutines.internal.CoroutineUtils;
import intrinsics.CoroutineSingletons;
import reflect.coroutine.SuspendLambda;

public final class LowContrastAlertLambda extends SuspendLambda implements Function2 {
   public Object value;
   public final QrCodeDesignFragment owner;
   
   public LowContrastAlertLambda(final QrCodeDesignFragment owner, final Continuation2 completion) {
      super(2, completion);
      this.owner = owner;
   }
   
   @Override
   public final Continuation2 create(final Object value, final Continuation2 completion) {
      final LowContrastAlertLambda lowContrastAlertLambda = new LowContrastAlertLambda(this.owner, completion);
      lowContrastAlertLambda.value = value;
      return lowContrastAlertLambda;
   }
   
   @Override
   public final Object invoke(final Object o, final Object o2) {
      // Each call works on its own new instance holding its own value, so calls share no state
      // through this object.
      return ((LowContrastAlertLambda)this.create((CodePartColorStyles)o, (Continuation2)o2)).invokeSuspend(Unit.INSTANCE);
   }
   
   @Override
   public final Object invokeSuspend(Object value) {
      final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the lambda is resumed with a failure result, before the value is read.
      CoroutineUtils.throwOnFailure(value);
      value = this.value;
      // An empty collection logs nothing.
      if (!((CodePartColorStyles)value).lowContrastCodeParts.isEmpty()) {
         StringUtils.logMessage("LowContrastAlertShow");
      }
      return Unit.INSTANCE;
   }
}
