package graphics.brush

import graphics.geometry.Size

/**
 * Creates [ColorBrush] instances that use the default mode.
 */
object ColorBrushFactory {

    /**
     * Every brush made here uses BrushHelper.DEFAULT_MODE; no other mode can be chosen.
     */
    fun create(color: Color): ColorBrush {
        return ColorBrush(color, BrushHelper.DEFAULT_MODE)
    }
}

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
