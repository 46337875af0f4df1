/*
 * Bridges an Animator to a suspended coroutine: a normal end resumes it, and a cancellation
 * cancels it. The cancel callback always precedes the end callback, so succeeded is already
 * cleared when onAnimationEnd checks it.
 */
package app.rating.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

public class CoroutineAnimatorListener (
    private val continuation: CancellableContinuation<Unit>
) : AnimatorListenerAdapter()
{
    override fun onAnimationCancel(animation: Animator) {
        succeeded = false
    }

    override fun onAnimationEnd(animation: Animator) {
        animation.removeListener(this)
        // An inactive continuation, for example one already cancelled by its caller, is left
        // untouched.
        if (continuation.isActive) {
            if (succeeded) {
                continuation.resume(Unit)
            } else {
                continuation.cancel(null)
            }
        }
    }

    private var succeeded = true
}
