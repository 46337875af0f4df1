package media.yuv

/**
 * Represents a rectangle on a image, laid out in relative coordinates.
 */
data class RelativePositionRect(
    var left: Float = 0f,
    var top: Float = 0f,
    var right: Float = 0f,
    var bottom: Float = 0f
)
