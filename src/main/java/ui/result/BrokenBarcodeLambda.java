/*
 * Suspend block that puts the broken-sign drawable into the barcode layout's broken-barcode image
 * view. It then runs the same 800 ms animation as the generated-barcode path: a ValueAnimator from
 * 1 to 0 feeding RatingAnimatorUpdater with mode 3. Its argument is ignored, so create keeps no
 * state.
 */
package ui.result;

import android.animation.ValueAnimator;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.rating.RatingAnimatorUpdater;
import app.ui.barcode.BarcodeLayout;

import com.zenrolio.barcodeplus.R;
import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class BrokenBarcodeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResultActivity activity;

    public BrokenBarcodeLambda(ResultActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ResultActivity resultActivity = this.activity;
        // Both steps check barcodeLayout for null, so nothing visible happens while the layout is
        // unset.
        BarcodeLayout barcodeLayout = resultActivity.barcodeLayout;
        if (barcodeLayout != null) {
            barcodeLayout.getBrokenBarcodeView().setImageResource(R.drawable.ic_broken_sign_result);
        }
        BarcodeLayout barcodeLayout2 = resultActivity.barcodeLayout;
        if (barcodeLayout2 != null) {
            // Values fall from 1.0 to 0.0 over 800 ms; what each frame does to the layout is
            // decided by the updater.
            ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 0.0f);
            ofFloat.addUpdateListener(new RatingAnimatorUpdater(barcodeLayout2, 3));
            ofFloat.setDuration(800L);
            ofFloat.start();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BrokenBarcodeLambda(this.activity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((BrokenBarcodeLambda) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
