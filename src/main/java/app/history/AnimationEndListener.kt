package app.history

import androidx.recyclerview.widget.RecyclerView

/**
 * Finishes the animation of [holder] once its springs have ended; [phase] 0 is a move, 1 an add.
 */
internal class AnimationEndListener(
  val animator: GravityItemAnimator,
  val holder: RecyclerView.ViewHolder,
  val phase: Int,
) : (Boolean) -> Unit {
  override fun invoke(success: Boolean) {
    // Only a successful end resets alpha and translation.
    if (success) {
      GravityItemAnimator.resetView(holder.itemView)
    }
    animator.dispatchAnimationFinished(holder)
    if (!animator.isRunning()) {
      animator.dispatchAnimationsFinished()
    }
    // Phase 0 came from a move; any other value from an add.
    if (phase == 0) {
      animator.moveAnimations.remove(holder)

    } else {
      animator.addAnimations.remove(holder)
    }
  }
}
