package app.barcode.design

import app.carousel.SpringAnimator
import app.subscription.ui.TitleSpringAnimator

/**
 * Writes a value into [target], chosen by [kind]: 7 the title animator's offset, 13 the spring
 * animator's position (the setters of their spring animations).
 */
class SwitchLambda(val target: Any?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            7 -> (target as TitleSpringAnimator).offset = value as Float
            13 -> (target as SpringAnimator).springPosition = value as Float
            else -> throw IllegalArgumentException("SwitchLambda kind $kind")
        }
    }
}
