/*
 * A callback that cancels the held Animator every time it is invoked. The Throwable it receives is
 * cast but otherwise ignored, and it always returns Unit.
 */
package app.subscription.ui;

import android.animation.Animator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AnimatorCancelHandler implements Function1 {
    public final Animator animator;

    public AnimatorCancelHandler(Animator animator) {
        this.animator = animator;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        this.animator.cancel();
        return Unit.INSTANCE;
    }
}
