package app.animation

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

/**
 * Attaches [onEnd] to all of the given [springs] through a [SpringGroup].
 */
fun chainSprings(onEnd: (Boolean) -> Unit, vararg springs: SpringAnimation) {
  // Construction alone registers the listeners, so the group need not be kept.
  SpringGroup(onEnd, *springs)
}

/**
 * Returns the spring animation of [property] kept in a tag of this view, creating and tagging it
 * when missing, and configures its spring force.
 */
fun View.getSpring(property: DynamicAnimation.ViewProperty): SpringAnimation {
  // Tag key under which the animation of each property is kept
  val id = when (property) {
    DynamicAnimation.TRANSLATION_X -> 2131362693
    DynamicAnimation.TRANSLATION_Y -> 2131362694
    DynamicAnimation.TRANSLATION_Z -> 2131362695
    DynamicAnimation.SCALE_X -> 2131362486
    DynamicAnimation.SCALE_Y -> 2131362487
    DynamicAnimation.ROTATION -> 2131362474
    DynamicAnimation.ROTATION_X -> 2131362475
    DynamicAnimation.ROTATION_Y -> 2131362476
    DynamicAnimation.X -> 2131362740
    DynamicAnimation.Y -> 2131362743
    DynamicAnimation.Z -> 2131362744
    DynamicAnimation.ALPHA -> 2131361888
    DynamicAnimation.SCROLL_X -> 2131362498
    DynamicAnimation.SCROLL_Y -> 2131362499
    else -> throw IllegalAccessException("Unknown ViewProperty: $property")
  }
  // Reuses the tagged instance, so repeated calls for one property on one view share it.
  val spring = (getTag(id) as? SpringAnimation) ?: SpringAnimation(this, property).also {
    setTag(id, it)

  }
  if (spring.spring == null) {
    spring.spring = SpringForce()

  }
  // Reapplied on every call, including for a reused instance.
  spring.spring.dampingRatio = 1.0f
  spring.spring.stiffness = 500.0f
  return spring
}

/**
 * Registers [action] as an end listener of this animation, unless that listener is already
 * registered.
 */
fun SpringAnimation.doOnEnd(action: () -> Unit) {
  val listener = SpringEndListener(1, action, this)
  // Removing an equal listener first keeps it registered once.
  removeEndListener(listener)
  addEndListener(listener)
}
