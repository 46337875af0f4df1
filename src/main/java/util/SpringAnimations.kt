package util

import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.springAnimationOf

/**
 * A spring animation of a value that [getter] reads (a Float) and [setter] writes; the argument
 * order of the paywall's animators, over dynamicanimation's springAnimationOf.
 */
fun createSpringAnimation(getter: () -> Any?, setter: (Float) -> Unit): SpringAnimation =
    springAnimationOf(setter, { getter() as Float })
