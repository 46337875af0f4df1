package dalvelor

/**
 * Shapes of the code's parts, each a roundness from 0 (square) to 1 (circle): the data modules
 * (pixels), the outer frame of the three position markers and the ball inside it. With
 * [bodyShapesEnabled] false the data modules are drawn as plain squares whatever their roundness.
 */
data class ShapeSet(
    val pixelRoundness: Float = 0f,
    val frameRoundness: Float = 0f,
    val ballRoundness: Float = 0f,
    val bodyShapesEnabled: Boolean = true,
)
