/*
 * Suspend block that takes a generated barcode bitmap, shows it in the result screen's barcode
 * layout, then starts an 800 ms animation on that layout. create copies the bitmap argument into
 * the bitmap field of a new instance, and invokeSuspend reads it back, so invoke must go through
 * create before the body runs.
 */
package ui.result;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.rating.RatingAnimatorUpdater;
import app.ui.barcode.BarcodeLayout;

import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class BarcodeImageLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the value passed to create; on an instance made only by the constructor it stays null,
     * and invokeSuspend would then pass null to setGeneratedBarcode.
     */
    public Object bitmap;
    public final ResultActivity activity;

    public BarcodeImageLambda(ResultActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Bitmap bitmap = (Bitmap) this.bitmap;
        ResultActivity activity = this.activity;
        BarcodeLayout barcodeLayout = activity.barcodeLayout;
        if (barcodeLayout != null) {
            barcodeLayout.setGeneratedBarcode(bitmap);
        }
        // barcodeLayout is read again rather than reused, so the animation is skipped only if the
        // layout is null at this point.
        BarcodeLayout barcodeLayout2 = activity.barcodeLayout;
        if (barcodeLayout2 != null) {
            ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 0.0f);
            ofFloat.addUpdateListener(new RatingAnimatorUpdater(barcodeLayout2, 3));
            ofFloat.setDuration(800L);
            ofFloat.start();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BarcodeImageLambda barcodeImageLambda = new BarcodeImageLambda(this.activity, continuation);
        barcodeImageLambda.bitmap = obj;
        return barcodeImageLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((BarcodeImageLambda) create((Bitmap) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
