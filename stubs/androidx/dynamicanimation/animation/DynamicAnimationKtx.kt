/*
 * Stand-in for the two functions of androidx.dynamicanimation:dynamicanimation-ktx that the code
 * calls (the artifact is published on Google's Maven only, which this build cannot reach). Same
 * package and signatures; they build a SpringAnimation of dynamicanimation 1.0.0.
 */
package androidx.dynamicanimation.animation

/** A spring animation of the value read by [getter] and written by [setter]. */
fun springAnimationOf(
    setter: (Float) -> Unit,
    getter: () -> Float,
    finalPosition: Float = Float.NaN,
): SpringAnimation {
    val property = object : FloatPropertyCompat<Any>("value") {
        override fun getValue(target: Any): Float = getter()
        override fun setValue(target: Any, value: Float) = setter(value)
    }
    val target = Any()
    return if (finalPosition.isNaN()) SpringAnimation(target, property) else SpringAnimation(target, property, finalPosition)
}

/** Sets up the animation's spring (made when missing) with [func]. */
inline fun SpringAnimation.withSpringForceProperties(func: SpringForce.() -> Unit): SpringAnimation {
    if (spring == null) spring = SpringForce()
    spring.func()
    return this
}
