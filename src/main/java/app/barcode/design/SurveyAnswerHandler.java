package app.barcode.design;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.coroutines.internal.Continuation2;
import app.coroutines.internal.CoroutineUtils;
import app.dialog.ButtonClickEvent;
import app.dialog.ButtonType;
import app.dialog.DialogEvent;
import app.history.SelectorFunction;
import app.logging.Logging;
import app.barcode.screen.CommandViewModel;
import app.scanner3.ScannerSettings;
import intrinsics.CoroutineSingletons;
import reflect.coroutine.SuspendLambda;

/**
 * Handles logo survey dialog events: a yes or no click logs its own event, marks the survey
 * answered and sends the same command.
 */
public final class SurveyAnswerHandler extends SuspendLambda implements Function2 {
   public Object value;
   public final QrCodeDesignFragment owner;
   
   public SurveyAnswerHandler(final QrCodeDesignFragment owner, final Continuation2 completion) {
      super(2, completion);
      this.owner = owner;
   }
   
   @Override
   public final Continuation2 create(final Object value, final Continuation2 completion) {
      final SurveyAnswerHandler surveyAnswerHandler = new SurveyAnswerHandler(this.owner, completion);
      surveyAnswerHandler.value = value;
      return surveyAnswerHandler;
   }
   
   @Override
   public final Object invoke(final Object o, final Object o2) {
      // Each event runs on a fresh copy, so the value field is never shared between calls.
      return ((SurveyAnswerHandler)this.create((DialogEvent)o, (Continuation2)o2)).invokeSuspend(Unit.INSTANCE);
   }
   
   @Override
   public final Object invokeSuspend(final Object o) {
      final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
      CoroutineUtils.throwOnFailure(o);
      final DialogEvent dialogEvent = (DialogEvent)this.value;
      final boolean isButtonClick = dialogEvent instanceof ButtonClickEvent;
      ButtonType button = null;
      ButtonClickEvent resultDescriptor = null;
      if (isButtonClick) {
         resultDescriptor = (ButtonClickEvent)dialogEvent;
      }
      if (resultDescriptor != null) {
         button = resultDescriptor.button;
      }
      int n;
      // Non-button events map to -1, which matches neither branch, so nothing is logged or saved.
      if (button == null) {
         n = -1;
      }
      else {
         n = button.ordinal();
      }
      final ShapeItem instance = ShapeItem.instance;
      final QrCodeDesignFragment owner = this.owner;
      // Ordinal 1 logs the yes click and ordinal 2 the no click; reordering ButtonType constants
      // would swap or drop them.
      if (n != 1) {
         if (n == 2) {
            final Placeholder companion = QrCodeDesignFragment.companion;
            final CommandViewModel viewModel = owner.getViewModel();
            viewModel.getClass();
            Logging.logNamedEvent("CustomLogoSurveyNoClick", new SelectorFunction(11));
            final ScannerSettings instance2 = ScannerSettings.instance;
            instance2.getClass();
            // Either answer sets the answered flag to true.
            ScannerSettings.qrCodeDesignLogoSurveyAnswered.setValue(ScannerSettings.settingProperties[14], instance2, Boolean.TRUE);
            // Both answers send the same ShapeItem command.
            viewModel.sendCommand(instance);
         }
      }
      else {
         final Placeholder companion2 = QrCodeDesignFragment.companion;
         final CommandViewModel viewModel2 = owner.getViewModel();
         viewModel2.getClass();
         Logging.logNamedEvent("CustomLogoSurveyYesClick", new SelectorFunction(11));
         final ScannerSettings instance3 = ScannerSettings.instance;
         instance3.getClass();
         ScannerSettings.qrCodeDesignLogoSurveyAnswered.setValue(ScannerSettings.settingProperties[14], instance3, Boolean.TRUE);
         viewModel2.sendCommand(instance);
      }
      return Unit.INSTANCE;
   }
}
