package app.barcode.design

import app.carousel.SpringAnimator
import app.subscription.ui.AppBarController
import app.subscription.ui.ForwardingCallback
import app.subscription.ui.TitleSpringAnimator

/**
 * Writes a value into [target], chosen by [kind]: 7 the title animator's offset, 13 the spring
 * animator's position (the setters of their spring animations); 5 the app bar's title shown once
 * the page has scrolled; 16 a plan selection forwarded to the prices component.
 */
class SwitchLambda(val target: Any?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            7 -> (target as TitleSpringAnimator).offset = value as Float
            13 -> (target as SpringAnimator).springPosition = value as Float
            5 -> (target as AppBarController).isVisible = (value as Int) > 0
            16 -> (target as ForwardingCallback).invoke(value)
            else -> throw IllegalArgumentException("SwitchLambda kind $kind")
        }
    }
}
