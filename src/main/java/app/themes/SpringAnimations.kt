package app.themes

import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

/**
 * A spring animation of a float that [getter] reads and [setter] writes on every frame; with no
 * [finalPosition] the spring gets one from animateToFinalPosition.
 */
fun springAnimationOf(setter: (Float) -> Unit, getter: () -> Float, finalPosition: Float = Float.NaN): SpringAnimation {
    val property = object : FloatPropertyCompat<Any>("value") {
        override fun getValue(target: Any): Float = getter()

        override fun setValue(target: Any, value: Float) = setter(value)
    }
    val target = Any()
    return if (finalPosition.isNaN()) SpringAnimation(target, property) else SpringAnimation(target, property, finalPosition)
}

/** Sets this animation's spring up with [func], making the spring first when it has none. */
fun SpringAnimation.withSpringForceProperties(func: SpringForce.() -> Unit): SpringAnimation {
    if (spring == null) spring = SpringForce()
    spring.func()
    return this
}
