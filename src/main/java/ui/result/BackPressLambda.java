/*
 * Suspend block that ignores its first argument and forwards a back press to the result screen's
 * OnBackPressedDispatcher, so registered callbacks handle it like a system back. invoke runs a
 * fresh copy bound to the given continuation; the body never suspends and returns Unit.
 */
package ui.result;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class BackPressLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResultActivity activity;

    public BackPressLambda(ResultActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so no back press is dispatched in
        // that case.
        ResultKt.throwOnFailure(obj);
        this.activity.getOnBackPressedDispatcher().onBackPressed();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BackPressLambda(this.activity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((BackPressLambda) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
