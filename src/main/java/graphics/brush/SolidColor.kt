/*
 * Paints with a single color. The opacity argument is folded into that color's alpha, and any
 * shader on the paint is cleared.
 */
package graphics.brush

import graphics.geometry.Size

/**
 * Brush that paints with a single solid color.
 */
class SolidColor(val color: Color) : Brush() {

    override fun applyTo(size: Size, p: Paint, alpha: Float) {

        p.alpha = 1.0f
        // For example, alpha 0.5 on a color whose alpha is 0.8 gives a paint color with alpha 0.4.
        // Alpha 1 keeps the color unchanged.
        p.color = if (alpha == 1.0f) this.color else this.color.copy(alpha = this.color.alpha * alpha)
        if (p.shader != null) p.shader = null
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is SolidColor -> false
        else -> color == other.color
    }

    override fun hashCode(): Int = color.hashCode()

    override fun toString(): String = "SolidColor(value=$color)"
}
