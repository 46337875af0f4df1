/*
 * Handles the answer to the custom logo survey. For a bottom-sheet button result it logs a yes or
 * no click, records the survey as answered in ScannerSettings and sends DelayedUpdate to the
 * owner's view model. Any other dialog event, and the neutral button, changes nothing. create and
 * invoke give each event its own instance, and invokeSuspend never suspends and always returns
 * Unit.
 */
package app.barcode.design;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import bottomsheet.BottomSheetResultEvent;
import dialog.DialogButton;
import app.dialog.DialogEvent;
import app.history.SelectorFunction;
import app.logging.Logging;
import app.scanner3.ScannerSettings;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SurveyAnswerHandler extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object value;
   public final QrCodeDesignFragment owner;
   
   public SurveyAnswerHandler(final QrCodeDesignFragment owner, final Continuation completion) {
      super(2, completion);
      this.owner = owner;
   }
   
   @Override
   public final Continuation create(final Object value, final Continuation completion) {
      final SurveyAnswerHandler surveyAnswerHandler = new SurveyAnswerHandler(this.owner, completion);
      surveyAnswerHandler.value = value;
      return surveyAnswerHandler;
   }
   
   @Override
   public final Object invoke(final Object o, final Object o2) {
      return ((SurveyAnswerHandler)this.create((DialogEvent)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
   }
   
   @Override
   public final Object invokeSuspend(final Object o) {
      final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failure passed in on resume before the event is read.
      ResultKt.throwOnFailure(o);
      final DialogEvent dialogEvent = (DialogEvent)this.value;
      // Only a BottomSheetResultEvent carries a button. This check guards the cast, so any other
      // event leaves both resultDescriptor and button null.
      final boolean isButtonClick = dialogEvent instanceof BottomSheetResultEvent;
      DialogButton button = null;
      BottomSheetResultEvent resultDescriptor = null;
      if (isButtonClick) {
         resultDescriptor = (BottomSheetResultEvent)dialogEvent;
      }
      if (resultDescriptor != null) {
         // If getButton returns null, the event takes the same -1 path as a non-button event.
         button = resultDescriptor.getButton();
      }
      int n;
      // Non-button events map to -1, which matches neither branch, so nothing is logged or saved.
      // A button maps to its when-branch number (ordinal + 1): 1 for POSITIVE, 2 for NEGATIVE.
      if (button == null) {
         n = -1;
      }
      else {
         n = button.ordinal() + 1;
      }
      final DelayedUpdate instance = DelayedUpdate.INSTANCE;
      final QrCodeDesignFragment owner = this.owner;
      // 1 (POSITIVE) logs the yes click and 2 (NEGATIVE) the no click; NEUTRAL (3) does nothing.
      if (n != 1) {
         if (n == 2) {
            final QrCodeDesignFragment.Companion companion = QrCodeDesignFragment.Companion;
            final DesignViewModel viewModel = owner.getViewModel();
            // The getClass() call throws if the view model is null and has no other effect.
            viewModel.getClass();
            Logging.logNamedEvent("CustomLogoSurveyNoClick", new SelectorFunction(11));
            final ScannerSettings instance2 = ScannerSettings.instance;
            instance2.getClass();
            // Setting the answered flag to true records that the survey has been answered.
            ScannerSettings.qrCodeDesignLogoSurveyAnswered.setValue(instance2, ScannerSettings.settingProperties[14], Boolean.TRUE);
            // Both answers send the same DelayedUpdate command.
            viewModel.sendCommand(instance);
         }
      }
      else {
         final QrCodeDesignFragment.Companion companion2 = QrCodeDesignFragment.Companion;
         final DesignViewModel viewModel2 = owner.getViewModel();
         viewModel2.getClass();
         Logging.logNamedEvent("CustomLogoSurveyYesClick", new SelectorFunction(11));
         final ScannerSettings instance3 = ScannerSettings.instance;
         instance3.getClass();
         // This is the same flag write as in the no branch, so either answer marks the survey as
         // answered.
         ScannerSettings.qrCodeDesignLogoSurveyAnswered.setValue(instance3, ScannerSettings.settingProperties[14], Boolean.TRUE);
         viewModel2.sendCommand(instance);
      }
      return Unit.INSTANCE;
   }
}
