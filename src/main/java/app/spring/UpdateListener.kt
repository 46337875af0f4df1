package app.spring

import androidx.dynamicanimation.animation.DynamicAnimation

/** Told each new value of a spring animation. */
fun interface UpdateListener : DynamicAnimation.OnAnimationUpdateListener {
    fun onUpdate(f: Float)

    override fun onAnimationUpdate(animation: DynamicAnimation<*>?, value: Float, velocity: Float) = onUpdate(value)
}
