package app.carousel

import androidx.dynamicanimation.animation.DynamicAnimation

/** Runs the spring animator's onEnd each time its spring comes to rest. Equal for one animator. */
internal data class SpringEndListener(val owner: SpringAnimator) : DynamicAnimation.OnAnimationEndListener {
    override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) {
        owner.onEnd?.invoke()
    }
}
