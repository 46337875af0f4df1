package qrshapes

/**
 * Moves the code inside its padding, as a fraction of the padding from -1 to 1 on each axis:
 * 0 keeps it centred, -1 puts it against the left (top) edge, 1 against the right (bottom) edge.
 */
data class Offset(val x: Float = 0f, val y: Float = 0f)
