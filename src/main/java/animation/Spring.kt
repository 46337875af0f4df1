package animation

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

/**
 * A spring animation of [property] on this view, started from the property's current value when
 * animateToFinalPosition is called.
 */
fun View.spring(property: DynamicAnimation.ViewProperty): SpringAnimation =
    SpringAnimation(this, property).setSpring(
        SpringForce().setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY).setStiffness(SpringForce.STIFFNESS_MEDIUM)
    )
