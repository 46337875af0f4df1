package app.animation

import F2.l_2

/**
 * Adds a shared end listener, reporting to [onEnd], to each of the given springs.
 */
internal class SpringGroup(onEnd: (Boolean) -> Unit, vararg springs: l_2) {

  /**
   * One listener per spring, in argument order, all sharing this group and onEnd.
   */
  val listeners = ArrayList<SpringEndListener>(springs.size)

  var finished: Boolean = false

  init {
    springs.forEach { spring ->
      val listener = SpringEndListener(0, this, onEnd)
      if (!spring.k.contains(listener)) {
        spring.k.add(listener)
      }
      listeners.add(listener)
    }
  }
}
