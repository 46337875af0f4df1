package app.pattern.shape

import android.graphics.Path
import android.graphics.RectF
import app.pattern.CellNeighborhood
import barcode.style.BodyShape
import barcode.style.PositionMarkerShape

/** The outline of one data module of a code, of side [size], at the origin. */
interface CellDrawer {
    fun getPath(size: Float, neighbors: CellNeighborhood): Path
}

/** The outline of the 7x7 frame of a position marker, of side [size], at the origin. */
interface FrameShapeDrawer {
    fun getPath(size: Float, neighbors: CellNeighborhood): Path
}

/** The outline of the 3x3 ball in a position marker, of side [size], at the origin. */
interface BallShapeDrawer {
    fun getPath(size: Float, neighbors: CellNeighborhood): Path
}

/**
 * Shapes drawn with a corner [roundness] from 0 (square) to 1 (circle), as the QR drawable draws
 * the style's shapes: a module, a one-module-thick frame ring, a ball.
 */
class RoundedShapeDrawer(private val roundness: Float) : CellDrawer, FrameShapeDrawer, BallShapeDrawer {

    override fun getPath(size: Float, neighbors: CellNeighborhood): Path = Path().apply {
        val r = size / 2 * roundness
        addRoundRect(RectF(0f, 0f, size, size), r, r, Path.Direction.CW)
    }

    /** The frame: the outer square less the inner one, a seventh of the side thick. */
    fun getFramePath(size: Float): Path = Path().apply {
        fillType = Path.FillType.EVEN_ODD
        val cell = size / 7
        addRoundRect(RectF(0f, 0f, size, size), 3.5f * cell * roundness, 3.5f * cell * roundness, Path.Direction.CW)
        addRoundRect(RectF(cell, cell, size - cell, size - cell), 2.5f * cell * roundness, 2.5f * cell * roundness, Path.Direction.CW)
    }

    companion object {
        fun of(shape: BodyShape) = RoundedShapeDrawer(shape.id / 2f)
        fun of(shape: PositionMarkerShape) = RoundedShapeDrawer(shape.id / 2f)

        /** The frame drawer of a marker shape. */
        fun frameOf(shape: PositionMarkerShape) = object : FrameShapeDrawer {
            override fun getPath(size: Float, neighbors: CellNeighborhood) = of(shape).getFramePath(size)
        }
    }
}
