/*
 * Bridges an Android Animator to a suspended coroutine. When the animation ends, it resumes the
 * waiting continuation, or cancels it if onAnimationCancel was seen first.
 */
package app.subscription.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class AnimationEndListener(val continuation: CancellableContinuation<Unit>) :
    AnimatorListenerAdapter() {
    // Cleared on cancel, so the end event cancels the continuation instead of resuming it
    var completed = true

    override fun onAnimationCancel(animation: Animator) {
        completed = false
    }

    override fun onAnimationEnd(animation: Animator) {
        // Detaches itself first so that later end events from the same animator no longer reach
        // this continuation.
        animation.removeListener(this)
        // If the coroutine was already cancelled or resumed, the end event is ignored.
        if (continuation.isActive) {
            if (completed) {
                continuation.resume(Unit)
            } else {
                continuation.cancel(null)
            }
        }
    }
}
