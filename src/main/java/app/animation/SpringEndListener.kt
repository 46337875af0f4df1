package app.animation

import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation

/**
 * End listener of the spring helpers. Kind 0 belongs to a SpringGroup (first) and reports to its
 * onEnd (second) once, when the last of the group's springs has ended, with whether any was
 * cancelled. Any other kind runs the action (first) once and unregisters from its spring (second).
 * Equal kind and arguments make equal listeners, so one is never registered twice.
 */
internal class SpringEndListener(val kind: Int, val first: Any, val second: Any) :
  DynamicAnimation.OnAnimationEndListener {
  private var canceledAny = false

  @Suppress("UNCHECKED_CAST")
  override fun onAnimationEnd(animation: DynamicAnimation<*>, canceled: Boolean, value: Float, velocity: Float) {
    if (kind == 0) {
      val group = first as SpringGroup
      val onEnd = second as (Boolean) -> Unit
      canceledAny = canceledAny || canceled
      group.ended++
      if (!group.finished && group.ended >= group.listeners.size) {
        group.finished = true
        onEnd(group.listeners.any { it.canceledAny })
      }
    } else {
      (second as SpringAnimation).removeEndListener(this)
      (first as () -> Unit)()
    }
  }

  override fun equals(other: Any?): Boolean =
    other is SpringEndListener && other.kind == kind && other.first == first && other.second == second

  override fun hashCode(): Int = (kind * 31 + first.hashCode()) * 31 + second.hashCode()
}
