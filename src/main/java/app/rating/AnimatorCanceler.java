/*
 * Completion handler whose invoke ignores the Throwable argument. Every call cancels the stored
 * animator and returns Unit.
 */
package app.rating;

import android.animation.Animator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AnimatorCanceler implements Function1<Throwable, Unit> {
    public final Animator animator;

    public AnimatorCanceler(Animator animator) {
        this.animator = animator;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Throwable throwable) {
        this.animator.cancel();
        return Unit.INSTANCE;
    }
}
