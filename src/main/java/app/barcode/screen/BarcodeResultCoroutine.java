/*
 * Suspend lambda that receives a pair of a Bitmap and a Barcode, builds a ScanResultTask from them
 * and the activity, and passes it on without waiting for it to finish.
 */
package app.barcode.screen;

import android.graphics.Bitmap;

import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity;
import com.google.mlkit.vision.barcode.common.Barcode;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BarcodeResultCoroutine extends I9.j implements Function2 {

    public final MainScreenActivity activity;
    public Object result;

    public BarcodeResultCoroutine(MainScreenActivity mainScreenActivity, G9.b_2 continuation) {
        super(2, continuation);
        this.activity = mainScreenActivity;
    }

    @Override
    public G9.b_2 create(Object obj, G9.b_2 continuation) {
        BarcodeResultCoroutine coroutine = new BarcodeResultCoroutine(activity, continuation);
        // create keeps the incoming element in result and invokeSuspend reads it back, so create
        // has to run first, as invoke does.
        coroutine.result = obj;
        return coroutine;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((BarcodeResultCoroutine) create((Pair) obj, (G9.b_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        H9.a_2 coroutineSingletons = H9.a_2.COROUTINE_SUSPENDED;
        G9.d_2.Y(obj);
        // The element must be a Pair whose first value is a Bitmap and whose second is a Barcode;
        // any other shape throws ClassCastException.
        Pair element = (Pair) result;
        Bitmap bitmap = (Bitmap) element.getFirst();
        Barcode barcode = (Barcode) element.getSecond();
        W9.u_2[] kPropertyArr = MainScreenActivity.delegatedProperties;
        MainScreenActivity mainScreenActivity = activity;
        mainScreenActivity.getClass();
        // Nothing here suspends, so this invocation ends with Unit right after handing the task
        // over.
        G9.d_2.F(androidx.lifecycle.w0_2.h(mainScreenActivity), null, null, new ScanResultTask(bitmap, barcode, mainScreenActivity, null), 3);
        return Unit.INSTANCE;
    }
}
