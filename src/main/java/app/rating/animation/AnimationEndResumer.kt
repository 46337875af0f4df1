/*
 * Resumes a suspended coroutine when an Animator finishes, or cancels it if the animation was
 * cancelled. Android calls onAnimationCancel before onAnimationEnd, so the flag cleared there is
 * already false when the end arrives.
 */
package app.rating.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

public class AnimationEndResumer (
    private val continuation: CancellableContinuation<Unit>
) : AnimatorListenerAdapter()
{
    override fun onAnimationCancel(animation: Animator) {
        succeeded = false
    }

    override fun onAnimationEnd(animation: Animator) {
        // Detaching first makes the listener act once per animation.
        animation.removeListener(this)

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
