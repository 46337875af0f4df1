package app.animation

import androidx.dynamicanimation.animation.SpringAnimation

/**
 * Adds a shared end listener, reporting to [onEnd], to each of the given springs.
 */
internal class SpringGroup(onEnd: (Boolean) -> Unit, vararg springs: SpringAnimation) {

  /**
   * One listener per spring, in argument order, all sharing this group and onEnd.
   */
  val listeners = ArrayList<SpringEndListener>(springs.size)

  var finished: Boolean = false

  /** How many of the springs have ended since the group was made. */
  var ended: Int = 0

  init {
    springs.forEach { spring ->
      val listener = SpringEndListener(0, this, onEnd)
      spring.removeEndListener(listener)
      spring.addEndListener(listener)
      listeners.add(listener)
    }
  }
}
