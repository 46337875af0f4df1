/*
 * Bridges an Animator to a suspended coroutine: when the animation ends, the waiting continuation
 * resumes if it ran to completion, or is cancelled if onAnimationCancel fired first.
 */
package app.rating

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class AnimationContinuationListener(private val continuation: CancellableContinuation<Unit>) :
    AnimatorListenerAdapter() {
    /**
     * Cleared by onAnimationCancel, which Animator calls before onAnimationEnd, where the flag is
     * read.
     */
    private var succeeded = true

    override fun onAnimationCancel(animation: Animator) {
        this.succeeded = false
    }

    override fun onAnimationEnd(animation: Animator) {
        animation.removeListener(this)
        if (this.continuation.isActive) {
            if (this.succeeded) {
                this.continuation.resume(Unit)
            } else {
                this.continuation.cancel(null)
            }
        }
    }
}
