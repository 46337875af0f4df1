/*
 * A draw callback chosen by a number: 0 draws nothing, any other value fills the scope with the
 * default brush. NOOP and FILLED are shared instances.
 */
package drawing

import app.stroke.DrawScope
import graphics.brush.ColorKt

internal class DrawAction(val value: Int) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        when (value) {
            0 -> Unit
            else -> drawScope.drawFill(ColorKt.Default.defaultBrush)
        }
    }

    companion object {
        @JvmField
        val NOOP = DrawAction(0)

        @JvmField
        val FILLED = DrawAction(1)
    }
}
