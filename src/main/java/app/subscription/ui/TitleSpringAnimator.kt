/*
 * Owns a spring animation that reveals a title view. It records the title's initial translationY
 * so SpringUpdateListener can slide it to zero while fading it in.
 */
package app.subscription.ui

import android.view.View
import util.createSpringAnimation
import app.barcode.design.SwitchLambda
import app.barcode.menu.DispatchingFunction2
import androidx.dynamicanimation.animation.SpringAnimation as ValueAnimator2
import androidx.dynamicanimation.animation.SpringForce

internal class TitleSpringAnimator(val title: View) {
    /**
     * Read once at construction, so later changes to the title's translation are not picked up.
     */
    val startTranslationY = title.translationY

    val spring: ValueAnimator2 =
        createSpringAnimation(
            DispatchingFunction2(this, 7),
            SwitchLambda(this, 7),
        ).apply {
            // Here spring is the SpringAnimation's own force property, and a new force is created
            // when none is set.
            if (spring == null) {
                spring = SpringForce()
            }
            val force = spring!!
            // A damping ratio of 1 is critical damping, and with high stiffness the spring settles
            // quickly without overshoot.
            force.setDampingRatio(1F)
            force.setStiffness(1500F)
            // Changes smaller than 0.01 count as settled, which fits the 0..1 alpha the update
            // listener writes.
            minimumVisibleChange = 0.01F
            addUpdateListener(SpringUpdateListener(this@TitleSpringAnimator, 0))
        }

    var offset = 0F
}
