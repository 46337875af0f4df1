package graphics.brush

import graphics.geometry.Size

/**
 * Sealed, so every brush kind is declared alongside this class.
 */
sealed class Brush {
    /**
     * Applies this [Brush] to the [p] parameter.
     */
    abstract fun applyTo(size: Size, p: Paint, alpha: Float)

    /**
     * Intrinsic size of the brush.
     */
    open val intrinsicSize: Size = Size.Zero


    /**
     * Empty companion, kept as a target for extensions on Brush.
     */
    companion object
}
