package extensions

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

/** Calls [block] with this view and the system bars' insets each time they are dispatched. */
fun View.applyWindowInsets(block: (View, Insets) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        block(view, insets.getInsets(WindowInsetsCompat.Type.systemBars()))
        insets
    }
}

/** A spring animation of [property] on this view, without bounce. */
fun View.createSpringAnimation(property: DynamicAnimation.ViewProperty): SpringAnimation =
    SpringAnimation(this, property).setSpring(
        SpringForce().setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY).setStiffness(SpringForce.STIFFNESS_MEDIUM)
    )

/** Runs [action] once when this animation ends. */
fun SpringAnimation.addEndAction(action: () -> Unit) {
    addEndListener(object : DynamicAnimation.OnAnimationEndListener {
        override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) {
            removeEndListener(this)
            action()
        }
    })
}

/** The display metrics of this screen. */
fun Activity.screenMetrics(): DisplayMetrics = resources.displayMetrics
