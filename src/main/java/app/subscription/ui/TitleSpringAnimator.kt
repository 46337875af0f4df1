package app.subscription.ui

import android.view.View
import app.animation.DateUtils
import app.barcode.design.SwitchLambda
import app.barcode.menu.DispatchingFunction2
import app.spring.SpringForce
import app.spring.ValueAnimator2

internal class TitleSpringAnimator(val title: View) {
    /**
     * Captured once at construction; updates slide the title back from this value.
     */
    val startTranslationY = title.translationY

    val spring: ValueAnimator2 =
        DateUtils.createSpring(
            DispatchingFunction2(this, 7),
            SwitchLambda(this, 7),
        ).apply {
            if (springForce == null) {
                springForce = SpringForce()
            }
            val force = springForce!!
            // Ratio 1 is critical damping, so the stiff spring settles fast without overshoot.
            force.setDampingRatio(1F)
            force.setStiffness(1500F)
            minimumVisibleChange = 0.01F
            addListener(SpringUpdateListener(this@TitleSpringAnimator, 0))
        }

    var offset = 0F
}
