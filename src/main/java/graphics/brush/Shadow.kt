/*
 * Holds a shadow's color, offset and blur radius as a value: equality and hash code compare all
 * three fields, and None is the all-defaults shadow with zero offset and no blur.
 */
package graphics.brush

import graphics.geometry.Offset

class Shadow(
    val color: Color = Color(0xFF000000),
    val offset: Offset = Offset.Zero,
    val blurRadius: Float = 0f,
) {
    /**
     * None equals any Shadow built with all defaults, since equality is by value.
     */
    companion object {
        val None = Shadow()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Shadow) {
            return false
        }
        if (color != other.color) {
            return false
        }
        if (offset != other.offset) {
            return false
        }
        if (blurRadius != other.blurRadius) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = color.hashCode()

        result = 31 * result + offset.hashCode()
        result = 31 * result + blurRadius.hashCode()
        return result
    }

    override fun toString(): String {
        return "Shadow(color=$color, offset=$offset, blurRadius=$blurRadius)"
    }
}
