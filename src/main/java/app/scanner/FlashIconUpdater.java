/*
 * Suspend-lambda-style callback that redraws the scanner's flash button from a Boolean. invoke
 * builds a fresh instance through create, holding that Boolean, and runs invokeSuspend on it at
 * once. invokeSuspend swaps the button's image and background resources. Nothing here suspends,
 * and the result is always Unit.
 */
package app.scanner;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenrolio.barcodeplus.ui.screen.scanner.ScannerActivity;

import coroutine.Continuation2;
import app.coroutines.internal.CoroutineUtils;

import intrinsics.CoroutineSingletons;

import reflect.coroutine.ContinuationImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlashIconUpdater extends ContinuationImpl
        implements Function2 {

    public final ScannerActivity activity;
    public boolean enabled;

    public FlashIconUpdater(ScannerActivity activity, Continuation2 completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        FlashIconUpdater copy = new FlashIconUpdater(activity, completion);
        // The value must be a Boolean; null fails unboxing with NullPointerException, and any
        // other type fails the cast with ClassCastException.
        copy.enabled = ((Boolean) value).booleanValue();
        return copy;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FlashIconUpdater) create(p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result);
        boolean enabled = this.enabled;
        ScannerCompanion companion = ScannerActivity.Companion;
        int drawable;
        int backgroundDrawable;
        // Each branch sets both the image and the background, so the pair always matches the last
        // value received.
        if (enabled) {
            drawable = 2131231067;
            backgroundDrawable = 2131230892;
        } else {
            drawable = 2131231066;
            backgroundDrawable = 2131230898;
        }
        AppCompatImageView icon = activity.getBinding().flashButton;
        icon.setImageResource(drawable);
        icon.setBackgroundResource(backgroundDrawable);
        return Unit.INSTANCE;
    }
}
