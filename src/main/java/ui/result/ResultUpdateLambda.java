/*
 * Suspend block that takes a Barcode and passes it to the result screen's bindFavoriteButton.
 * create stores the argument in barcodeResult of a new instance and invokeSuspend reads it back,
 * so each invoke works on its own copy and runs without suspending.
 */
package ui.result;

import barcode.Barcode;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ResultUpdateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object barcodeResult;
    public final ResultActivity activity;

    public ResultUpdateLambda(ResultActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume is rethrown here, before the button is bound.
        ResultKt.throwOnFailure(obj);
        Barcode barcode = (Barcode) this.barcodeResult;
        this.activity.bindFavoriteButton(barcode);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ResultUpdateLambda resultUpdateLambda = new ResultUpdateLambda(this.activity, continuation);
        // The value is kept as Object and cast to Barcode only in invokeSuspend.
        resultUpdateLambda.barcodeResult = obj;
        return resultUpdateLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ResultUpdateLambda) create((Barcode) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
