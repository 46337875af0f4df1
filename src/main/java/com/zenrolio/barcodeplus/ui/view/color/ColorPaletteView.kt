/*
 * Draws a fixed grid of color swatches, 10 rows of 12, and lets a tap pick one of them. Sizing
 * comes first: onMeasure derives the height from the width, and onSizeChanged fixes the cell size
 * and the rounded corner shape that drawing and hit testing depend on. Taps reach onClick through
 * TapDetector, which maps the point to a row and column and passes it to selectColor. selectColor
 * updates the shared selection, reports the color through onColorSelected and requests a redraw.
 * Drawing and hit testing reuse one scratch rectangle and compute cell bounds with the same
 * formula.
 */
package com.zenrolio.barcodeplus.ui.view.color

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.withRotation
import androidx.core.graphics.withTranslation
import palette.CellPosition
import palette.TapDetector
import util.DimensionUtils

internal class ColorPaletteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * Called with the chosen color as an Int, and only when the selection actually changes.
     */
    var onColorSelected: ((Int) -> Unit)? = null
    /**
     * Row and column of the selected cell, where -1 in both means nothing is selected; onDraw
     * checks this before drawing a highlighted cell, and selectColor mutates it in place.
     */
    val selection = CellPosition(-1, -1)
    /**
     * Starting value only; onSizeChanged replaces it with the content width divided by the column
     * count.
     */
    private var cellSize = DimensionUtils.applyDimension(1, 16f)

    /**
     * Padded drawing area, inset by half the stroke width so a selection border drawn on an edge
     * cell stays inside the view.
     */
    private val contentRect = RectF()
    /**
     * Scratch bounds for one cell, overwritten by onDraw and onClick before each use.
     */
    private val cellRect = RectF()
    private val strokeWidth = DimensionUtils.applyDimension(1, 3f)
    /**
     * Rounded square at the origin, one cell in size, shared by the four corner cells.
     */
    private val clipPath = Path()
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.color = Color.WHITE
        it.style = Paint.Style.STROKE
        it.strokeWidth = strokeWidth
    }
    /**
     * Rows of colors stored as Long and converted to Int when painted or reported; the length of
     * row 0 sets the column count used for measuring and sizing.
     */
    val palette = listOf(
        listOf(
            4294967295, 4293651435, 4292269782, 4290953922, 4289572269, 4288256409, 4286940549,
            4285558896, 4284243036, 4282861383, 4281545523, 4278190080
        ),
        listOf(
            4279514696, 4278721620, 4279174456, 4280944955, 4281797659, 4283699463, 4283637769,
            4283643149, 4283579919, 4284834075, 4283454744, 4281023766
        ),
        listOf(
            4280175715, 4279250550, 4279765839, 4282323542, 4283307561, 4286062094, 4285673232,
            4285746198, 4285749530, 4287399465, 4285560357, 4282340899
        ),
        listOf(
            4281298060, 4279845283, 4280814450, 4284030584, 4285473341, 4289080343, 4288693786,
            4288703267, 4288642344, 4291017788, 4288521526, 4283988276
        ),
        listOf(
            4282223280, 4280505806, 4281539470, 4285540504, 4287442511, 4291836448, 4291451428,
            4291331886, 4291403573, 4294175822, 4291219783, 4285701188
        ),
        listOf(
            4282884051, 4280836085, 4282852523, 4287378358, 4289345885, 4293611822, 4293751598,
            4294160189, 4294297924, 4294900583, 4292733788, 4287019347
        ),
        listOf(
            4284138743, 4283401718, 4283970274, 4289676011, 4292102778, 4293749849, 4293889110,
            4294162263, 4294364507, 4294899585, 4293324666, 4288926062
        ),
        listOf(
            4286108664, 4286555896, 4286468853, 4291059702, 4292769949, 4293956230, 4294093188,
            4294363523, 4294564485, 4294900129, 4293653147, 4290436244
        ),
        listOf(
            4289061370, 4289578490, 4289433079, 4292187638, 4293371839, 4294228145, 4294363055,
            4294564526, 4294632879, 4294900672, 4294178750, 4292011962
        ),
        listOf(
            4292014077, 4292272636, 4292266490, 4293512187, 4294169823, 4294565081, 4294632408,
            4294766039, 4294833112, 4294900960, 4294507230, 4293062102
        )
    )
    private val cornerRadius = DimensionUtils.applyDimension(1, 8f)
    /**
     * Corner radii in the order top-left, top-right, bottom-right, bottom-left, each as an x and y
     * pair, so only the top-left corner of clipPath is rounded.
     */
    private val radii = floatArrayOf(
        cornerRadius, cornerRadius,
        0f, 0f,
        0f, 0f,
        0f, 0f
    )
    /**
     * Taps recognised by this detector are routed to onClick.
     */
    private val gestureDetector = TapDetector(context, ::onClick)


    /**
     * Height follows the width only, with the ratio being rows over columns: with 10 rows and 12
     * columns, a width of 1200 px gives a height of 1000 px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val ratio = palette.size.toFloat() / palette[initialIndex].size
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = (width * ratio).toInt()
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipPath.rewind()
        contentRect.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (w - paddingRight).toFloat(),
            (h - paddingBottom).toFloat()
        )
        // Example: w of 1200 px, no padding and a 6 px stroke give a 3 px inset per side, a 1194
        // px wide area and a cellSize of 99.5 px.
        contentRect.inset(strokeWidth * 0.5f, strokeWidth * 0.5f)
        cellSize = contentRect.width() / palette[initialIndex].size
        // Rebuilt here because its size depends on cellSize; the rewind above clears the previous
        // shape first.
        clipPath.addRoundRect(0f, 0f, cellSize, cellSize, radii, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Every cell except the selected one is drawn in row-major order without a border.
        palette.forEachIndexed { i, row ->
            row.forEachIndexed { j, item ->
                if (selection.row != i || selection.column != j) {
                    with(contentRect) {
                        cellRect.set(
                            left + j * cellSize,
                            top + i * cellSize,
                            left + j * cellSize + cellSize,
                            top + i * cellSize + cellSize,
                        )
                    }
                    drawCell(canvas, i, j, item, false)
                }
            }
        }

        // The selected cell is drawn last so its border stays on top
        if (selection.row >= 0 && selection.column >= 0) {
            with(contentRect) {
                cellRect.set(
                    left + selection.column * cellSize,
                    top + selection.row * cellSize,
                    left + selection.column * cellSize + cellSize,
                    top + selection.row * cellSize + cellSize,
                )
            }
            drawCell(
                canvas,
                selection.row,
                selection.column,
                palette[selection.row][selection.column],
                true
            )
        }
    }

    /**
     * Every touch event goes to the tap detector, and its result decides whether the event counts
     * as handled.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.detector.onTouchEvent(event)
    }

    // Corner cells use the rounded path, rotated to face their corner
    private fun drawCell(canvas: Canvas, i: Int, j: Int, item: Long, showBorder: Boolean) {
        // Paint takes an Int color, so the Long is narrowed to its low 32 bits.
        fillPaint.color = item.toInt()
        val path = clipPath
        val strokePaint = strokePaint
        val cellRect = cellRect

        when {
            // Top-left cell: the path is drawn unrotated after moving the canvas to the cell's
            // origin.
            i == 0 && j == 0 -> {
                canvas.withTranslation(cellRect.left, cellRect.top) {
                    drawPath(path, fillPaint)
                    if (showBorder) {
                        drawPath(path, strokePaint)
                    }
                }
            }

            i == 0 && j == palette[0].lastIndex -> {
                canvas.withTranslation(cellRect.left, cellRect.top) {
                    // Rotating about the cell centre by 90 degrees turns the rounded top-left
                    // corner to the top-right; 180 and 270 below move it to the bottom-right and
                    // bottom-left.
                    withRotation(90f, cellSize * 0.5f, cellSize * 0.5f) {
                        drawPath(path, fillPaint)
                        if (showBorder) {
                            drawPath(path, strokePaint)
                        }
                    }
                }
            }

            i == palette.lastIndex && j == palette[0].lastIndex -> {
                canvas.withTranslation(cellRect.left, cellRect.top) {
                    withRotation(180f, cellSize * 0.5f, cellSize * 0.5f) {
                        drawPath(path, fillPaint)
                        if (showBorder) {
                            drawPath(path, strokePaint)
                        }
                    }
                }
            }

            i == palette.lastIndex && j == 0 -> {
                canvas.withTranslation(cellRect.left, cellRect.top) {
                    withRotation(270f, cellSize * 0.5f, cellSize * 0.5f) {
                        drawPath(path, fillPaint)
                        if (showBorder) {
                            drawPath(path, strokePaint)
                        }
                    }
                }
            }

            else -> {
                // Cells that are not corners are plain rectangles.
                canvas.drawRect(cellRect, fillPaint)
                if (showBorder) {
                    canvas.drawRect(cellRect, strokePaint)
                }
            }
        }
    }

    /**
     * Cells are tested in row-major order with inclusive ranges, so a point on a shared edge goes
     * to the first cell found, the upper or left one; a tap outside every cell changes nothing.
     */
    private fun onClick(e: MotionEvent) {
        palette.forEachIndexed { i, row ->
            row.forEachIndexed { j, item ->
                with(contentRect) {
                    cellRect.set(
                        left + j * cellSize,
                        top + i * cellSize,
                        left + j * cellSize + cellSize,
                        top + i * cellSize + cellSize,
                    )
                }

                if (e.x in cellRect.left..cellRect.right && e.y in cellRect.top..cellRect.bottom) {
                    selectColor(i, j, item)
                    return
                }
            }
        }
    }

    /**
     * Also callable from outside to set the selection. Choosing the cell that is already selected
     * returns early, so no callback fires and nothing is redrawn. The listener is told before
     * invalidate queues the redraw.
     */
    fun selectColor(i: Int, j: Int, item: Long) {
        if (i == selection.row && j == selection.column) {
            return
        }
        selection.row = i
        selection.column = j
        onColorSelected?.invoke(item.toInt())
        invalidate()
    }

    private companion object {
        /**
         * Index of the row whose length gives the column count in onMeasure and onSizeChanged.
         */
        const val initialIndex = 0
    }
}
