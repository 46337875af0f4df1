/*
 * Describes a blur render effect, optionally applied on top of another effect, and builds the
 * platform RenderEffect through the factory when asked. The vertical radius defaults to the
 * horizontal one, and edges default to clamping. Equality and hash code cover all four fields, so
 * two blurs with identical settings and equal inputs compare equal and hash alike.
 */
package graphics.brush

import android.graphics.RenderEffect

class BlurEffect(
    val inputEffect: RenderEffectBase?,
    val radiusX: Float,
    val radiusY: Float = radiusX,
    val edgeTreatment: TileMode = TileMode.Clamp
) : RenderEffectBase() {

    override fun createRenderEffect(): RenderEffect {
        return RenderEffectFactory.createBlurEffect(
            inputEffect,
            radiusX,
            radiusY,
            edgeTreatment
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlurEffect) return false

        if (radiusX != other.radiusX) return false
        if (radiusY != other.radiusY) return false
        if (edgeTreatment != other.edgeTreatment) return false

        if (inputEffect != other.inputEffect) return false

        return true
    }

    override fun hashCode(): Int {
        var result = inputEffect?.hashCode() ?: 0
        result = 31 * result + radiusX.hashCode()
        result = 31 * result + radiusY.hashCode()
        result = 31 * result + edgeTreatment.hashCode()
        return result
    }

    override fun toString(): String {
        return "BlurEffect(renderEffect=$inputEffect, radiusX=$radiusX, radiusY=$radiusY" +
                ", edgeTreatment=$edgeTreatment)"
    }
}
