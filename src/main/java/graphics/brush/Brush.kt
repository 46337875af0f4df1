package graphics.brush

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
