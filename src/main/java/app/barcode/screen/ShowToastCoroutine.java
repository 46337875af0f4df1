/*
 * Suspend lambda that, when invoked with Unit, posts a ToastRunnable to the main looper so a toast
 * with a fixed string resource and duration 0, which is Toast.LENGTH_SHORT, appears on the UI
 * thread.
 */
package app.barcode.screen;

import android.os.Handler;
import android.os.Looper;

import app.main.BaseApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowToastCoroutine extends I9.j implements Function2 {
    @Override
    public final G9.b_2 create(Object obj, G9.b_2 continuation) {
        return new ShowToastCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowToastCoroutine) create((Unit) obj, (G9.b_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H9.a_2 coroutineSingletons = H9.a_2.COROUTINE_SUSPENDED;
        G9.d_2.Y(obj);
        BaseApplication companion = BaseApplication.getInstance();
        // Posting to a Handler on the main looper lets this run from any dispatcher, since a toast
        // has to be shown from a looper thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ToastRunnable(companion, 2131886351, 0));
        return Unit.INSTANCE;
    }

    public ShowToastCoroutine(int i, G9.b_2 continuation) {
        super(i, continuation);
    }
}
