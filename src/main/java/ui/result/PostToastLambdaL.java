/*
 * Suspend block that shows the service connection error message as a short toast. It posts a
 * ToastRunnableK to a Handler on the main looper, so the toast is made on the main thread whatever
 * dispatcher runs the coroutine. The block returns Unit right after posting, before the toast
 * appears.
 */
package ui.result;

import android.os.Handler;
import android.os.Looper;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.main.BaseApplication;

import com.zenrolio.barcodeplus.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PostToastLambdaL extends SuspendLambda implements Function2<Object, Object, Object> {
    public PostToastLambdaL(int n, Continuation continuation) {
        super(n, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BaseApplication instance = BaseApplication.getInstance();
        // Duration 0 is Toast.LENGTH_SHORT; the application instance is the context, so the toast
        // does not depend on any activity staying alive.
        new Handler(Looper.getMainLooper()).post(new ToastRunnableK(instance, R.string.service_connection_error, 0));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PostToastLambdaL(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PostToastLambdaL) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
