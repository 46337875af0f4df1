/*
 * Draws a fixed 5×5 pattern of filled cells, each shaped by a CellDrawer that is told which of its
 * eight neighbors are filled. setBounds builds one combined path for the whole grid, and draw only
 * fills that cached path in black, so setBounds must run first.
 */
package app.drawing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import androidx.core.content.ContextCompat
import util.DimensionUtils
import app.pattern.CellNeighborhood
import app.pattern.shape.CellDrawer
import com.zenrolio.barcodeplus.R

internal class GridPatternDrawer(context: Context, private val cellDrawer: CellDrawer) :
    ItemDrawer {

    private var cellSize = 0F
    private val bounds = RectF()
    private val neighbors = CellNeighborhood()
    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
    }

    /**
     * Rows run top to bottom and columns left to right; true marks a filled cell.
     */
    private val grid = arrayOf(
        booleanArrayOf(false, true, true, false, false),
        booleanArrayOf(false, true, false, false, false),
        booleanArrayOf(true, true, true, false, true),
        booleanArrayOf(false, true, true, true, true),
        booleanArrayOf(true, false, true, false, false)
    )

    override val size = DimensionUtils.applyDimension(1, 10F)

    override val color = ContextCompat.getColor(context, R.color.accent_color)

    override val altColor = Color.WHITE

    override fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
        bounds.set(left, top, right, bottom)
        // Cells are square and sized from the width only: a 100-wide bounds gives 20 per cell, and
        // the height is ignored.
        cellSize = bounds.width() / grid.size

        // Clears the previous pattern so repeated setBounds calls don't stack copies.
        path.rewind()
        grid.forEachIndexed { row, cols ->
            val y = row * cellSize + bounds.top
            cols.forEachIndexed { col, value ->
                val x = col * cellSize + bounds.left
                if (value) {
                    // The single neighborhood object is refilled for each cell before getPath
                    // reads it.
                    neighbors.apply {
                        topLeft = isFilled(row - 1, col - 1)
                        this.top = isFilled(row - 1, col)
                        topRight = isFilled(row - 1, col + 1)
                        this.left = isFilled(row, col - 1)
                        this.right = isFilled(row, col + 1)
                        bottomLeft = isFilled(row + 1, col - 1)
                        this.bottom = isFilled(row + 1, col)
                        bottomRight = isFilled(row + 1, col + 1)
                    }
                    // Each cell path is built at the origin and offset to its cell corner; cell
                    // (2, 4) in a 100-wide grid at left 0 and top 0 lands at x 80, y 40.
                    path.addPath(cellDrawer.getPath(cellSize, neighbors), x, y)
                }
            }
        }
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    /**
     * Out-of-range indices count as empty, so edge cells see no neighbors beyond the grid.
     */
    private fun isFilled(row: Int, col: Int) = grid.getOrNull(row)?.getOrNull(col) ?: false
}
