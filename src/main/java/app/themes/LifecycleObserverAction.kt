/*
 * Acts on a LifecycleOwner according to kind. Kind 0 adds a new kind-1 action to the owner's
 * lifecycle through CoroutineUtils.addObserver; any other kind stops the ValueAnimator2. Both
 * return Unit.
 */
package app.themes

import androidx.lifecycle.LifecycleOwner
import app.animation.ValueAnimator2
import app.coroutines.internal.CoroutineUtils

class LifecycleObserverAction(
    val owner: ValueAnimator2,
    val kind: Int
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any = when (kind) {
        0 -> {
            (value as LifecycleOwner)
            // Registers kind 1 as the lifecycle action that stops the owner
            CoroutineUtils.addObserver(value.lifecycle, null, null, null, LifecycleObserverAction(owner, 1), 31)
            Unit
        }

        else -> {
            (value as LifecycleOwner)
            owner.stop()
            Unit
        }
    }
}
