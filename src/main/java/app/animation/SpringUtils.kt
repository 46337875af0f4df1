package app.animation

import F2.d_2
import F2.l_2
import F2.m_2
import android.view.View

/**
 * Attaches [onEnd] to all of the given [springs] through a [SpringGroup].
 */
fun chainSprings(onEnd: (Boolean) -> Unit, vararg springs: l_2) {
  // Construction alone registers the listeners, so the group need not be kept.
  SpringGroup(onEnd, *springs)
}

/**
 * Returns the spring animation of [property] kept in a tag of this view, creating and tagging it
 * when missing, and configures its spring force.
 */
fun View.getSpring(property: d_2): l_2 {
  // Tag key under which the animation of each property is kept
  val id = when (property) {
    l_2.p -> 2131362693
    l_2.q -> 2131362694
    l_2.r -> 2131362695
    l_2.s -> 2131362486
    l_2.t -> 2131362487
    l_2.u -> 2131362474
    l_2.v -> 2131362475
    l_2.w -> 2131362476
    l_2.x -> 2131362740
    l_2.y -> 2131362743
    l_2.z -> 2131362744
    l_2.A -> 2131361888
    l_2.B -> 2131362498
    l_2.C -> 2131362499
    else -> throw IllegalAccessException("Unknown ViewProperty: $property")
  }
  // Reuses the tagged instance, so repeated calls for one property on one view share it.
  val spring = (getTag(id) as? l_2) ?: l_2(this, property).also {
    setTag(id, it)

  }
  if (spring.m == null) {
    spring.m = m_2()

  }
  // Reapplied on every call, including for a reused instance.
  spring.m!!.a(1.0f)
  spring.m!!.b(500.0f)
  return spring
}

/**
 * Registers [action] as an end listener of this animation, unless that listener is already
 * registered.
 */
fun l_2.doOnEnd(action: () -> Unit) {
  val listener = SpringEndListener(1, action, this)
  if (!k.contains(listener)) {
    k.add(listener)
    
  }
}
