/*
 * Draws two nested shapes, a frame and a smaller ball centred inside it, both filled black.
 * setBounds computes both rectangles and builds both paths once from their widths. draw then
 * translates the canvas to each rectangle's corner and paints the cached path, so setBounds must
 * run before draw.
 */
package app.drawing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import androidx.core.content.ContextCompat
import androidx.core.graphics.withSave
import util.DimensionUtils
import app.pattern.CellNeighborhood
import app.pattern.shape.BallShapeDrawer
import app.pattern.shape.FrameShapeDrawer
import com.zenrolio.barcodeplus.R

internal class FrameBallDrawer(
    context: Context,
    private val frameShapeDrawer: FrameShapeDrawer,
    private val ballShapeDrawer: BallShapeDrawer
) : ItemDrawer {

    private val frameBounds = RectF()
    private val ballBounds = RectF()
    private val framePath = Path()
    private val ballPath = Path()
    /**
     * A default neighborhood, never changed here, handed to both shape drawers.
     */
    private val neighbors = CellNeighborhood()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
    }

    override val altColor = Color.WHITE
    override val color = ContextCompat.getColor(context, R.color.accent_color)
    override val size = DimensionUtils.applyDimension(1, 10F)

    override fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
        frameBounds.set(left, top, right, bottom)

        // The ball sits inside the frame, inset by two sevenths of the frame width on each side
        val gap = frameBounds.width() * 2F / 7F
        // Example: a 70-wide frame gives a gap of 20, so the ball spans 30 and sits centred.
        ballBounds.set(
            frameBounds.left + gap,
            frameBounds.top + gap,
            frameBounds.right - gap,
            frameBounds.bottom - gap
        )

        // The shape paths are built at the origin from the width alone, which is why draw
        // translates to each rectangle's corner; Path.set copies the returned path into the cached
        // one.
        framePath.set(frameShapeDrawer.getPath(frameBounds.width(), neighbors))
        ballPath.set(ballShapeDrawer.getPath(ballBounds.width(), neighbors))
    }

    override fun draw(canvas: Canvas) {
        canvas.withSave {
            translate(frameBounds.left, frameBounds.top)
            drawPath(framePath, paint)
        }

        canvas.withSave {
            translate(ballBounds.left, ballBounds.top)
            drawPath(ballPath, paint)
        }
    }
}
