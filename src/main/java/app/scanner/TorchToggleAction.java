/*
 * Suspend-lambda-style callback that takes a Boolean and sets the scanner's back-pressed callback
 * to its opposite. invoke makes a new instance through create and runs it straight away, returning
 * Unit without suspending.
 */
package app.scanner;

import com.zenrolio.barcodeplus.ui.screen.scanner.ScannerActivity;

import coroutine.Continuation2;
import app.coroutines.internal.CoroutineUtils;

import intrinsics.CoroutineSingletons;

import reflect.coroutine.ContinuationImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TorchToggleAction extends ContinuationImpl
        implements Function2 {

    public final ScannerActivity activity;
    public boolean enabled;

    public TorchToggleAction(ScannerActivity activity, Continuation2 completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        TorchToggleAction copy = new TorchToggleAction(activity, completion);
        // Null or a non-Boolean value throws here, before the activity is touched.
        copy.enabled = ((Boolean) value).booleanValue();
        return copy;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((TorchToggleAction) create(p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        boolean enabled = this.enabled;
        // Example: receiving true disables backPressedCallback, and receiving false enables it
        // again.
        activity.backPressedCallback.setEnabled(!enabled);
        return Unit.INSTANCE;
    }
}
