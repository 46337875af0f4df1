/*
 * Builds a spring animation for a view that settles at final position 1.0 with stiffness 200, and
 * precomputes the theme accent color, a fully transparent version of it and a size converted
 * through DimensionUtils. Update and end handling are delegated to SpringUpdateListener and
 * SpringEndListener, both constructed with this object. onEnd is an optional callback kept for
 * those listeners.
 */
package app.carousel

import android.graphics.Color
import android.view.View
import app.subscription.ui.SpringUpdateListener
import app.barcode.menu.DispatchingFunction2
import androidx.dynamicanimation.animation.SpringAnimation as ValueAnimator2
import androidx.dynamicanimation.animation.SpringForce
import app.scanner3.ColorResolver
import util.DimensionUtils
import com.zenrolio.foundation.android.userinteraction.subscription.R
import app.barcode.design.SwitchLambda
import util.createSpringAnimation

class SpringAnimator(
    @JvmField val view: View,
    size: Float,
    @JvmField val onEnd: (() -> Unit)? = null
) {
    @JvmField
    val accentColor: Int
    @JvmField
    val transparentColor: Int
    @JvmField
    val density: Float
    @JvmField
    val springAnimation: ValueAnimator2

    init {
        accentColor = ColorResolver.resolveColor(view.context, R.attr.colorAccent)

        // Alpha is 0, so transparentColor keeps the accent's RGB channels with no opacity; for
        // example, accent 0xFF3366CC becomes 0x003366CC.
        val alpha = (255 * 0.0f).toInt()

        transparentColor = Color.argb(
            alpha,
            (accentColor shr 16) and 0xFF,
            (accentColor shr 8) and 0xFF,
            accentColor and 0xFF
        )
        density = DimensionUtils.applyDimension(1, size)

        val switchLambda = SwitchLambda(this, 13)
        springAnimation = createSpringAnimation(DispatchingFunction2(this, 14), switchLambda)

        // Reuses the animation's SpringForce or creates and attaches a new one, so the settings
        // below always take effect.
        val spring = springAnimation.spring ?: SpringForce().also {
            springAnimation.spring = it
        }

        spring.setFinalPosition(1.0f)
        spring.setStiffness(200.0f)
        // Changes smaller than 0.01 in the animated value are treated as not visible when the
        // spring decides it has settled.
        springAnimation.minimumVisibleChange = 0.01f

        springAnimation.addUpdateListener(SpringUpdateListener(this, 1))

        val endListener = SpringEndListener(this)
        // Guards against registering the end listener twice (addEndListener skips one already
        // added). This relies on SpringEndListener equality.
        springAnimation.addEndListener(endListener)
    }

    @JvmField
    var springPosition: Float = 0.0f

}
