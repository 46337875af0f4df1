/*
 * Suspend block that takes a Barcode, builds an Intent for CreateCodeActivity from it with
 * CreateCodeIntent.createIntent, and launches it through the result screen's
 * activityResultLauncher. create stores the barcode in createCodeData of a fresh instance, and
 * invokeSuspend casts it back to Barcode.
 */
package ui.result;

import android.content.Intent;

import app.barcode.action.CreateCodeIntent;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import barcode.Barcode;

import com.zenrolio.barcodeplus.ui.screen.velvovio.create.CreateCodeActivity;
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class OpenCreateCodeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; a value that is not a Barcode makes invokeSuspend throw
     * ClassCastException.
     */
    public Object createCodeData;
    public final ResultActivity activity;

    public OpenCreateCodeLambda(ResultActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Barcode barcode = (Barcode) this.createCodeData;
        CreateCodeActivity.Companion.getClass();
        ResultActivity resultActivity = this.activity;
        Intent intent = CreateCodeIntent.createIntent(resultActivity, barcode);
        // The launch goes through the activity's registered launcher rather than startActivity, so
        // the outcome is delivered to that launcher's callback.
        resultActivity.activityResultLauncher.launch(intent);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        OpenCreateCodeLambda openCreateCodeLambda = new OpenCreateCodeLambda(this.activity, continuation);
        openCreateCodeLambda.createCodeData = obj;
        return openCreateCodeLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((OpenCreateCodeLambda) create((Barcode) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
