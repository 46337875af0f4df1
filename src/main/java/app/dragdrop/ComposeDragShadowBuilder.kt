package app.dragdrop

import android.graphics.Canvas
import android.graphics.Point
import android.view.View
import app.geometry.Size2
import app.layout.Density
import app.layout.LayoutDirection
import app.stroke.DrawScope
import graphics.brush.CanvasDrawScope

/**
 * Draws a drag shadow from a draw block. size is a packed Long read through Size2 as width and
 * height in pixels.
 */
class ComposeDragShadowBuilder(
    private val density: Density,
    private val size: Long,
    private val drawBlock: (DrawScope) -> Unit,
) : View.DragShadowBuilder() {
    override fun onDrawShadow(canvas: Canvas) {
        val drawScope = DrawScope()
        val brush = CanvasDrawScope()
        brush.canvas = canvas
        val drawParams = drawScope.param
        val previousDensity = drawParams.density
        val previousLayoutDirection = drawParams.layoutDirection
        val previousCanvas = drawParams.canvas
        val previousParamsSize = drawParams.size
        drawParams.density = density
        // Layout direction is always Ltr while the shadow draws, whatever the hosting view uses.
        drawParams.layoutDirection = LayoutDirection.Ltr
        drawParams.canvas = brush
        drawParams.size = size

        // drawBlock must run between begin and end so its drawing reaches the platform canvas set
        // above.
        brush.begin()
        drawBlock.invoke(drawScope)
        brush.end()

        // Puts the saved params back so the scope ends as it started.
        drawParams.density = previousDensity
        drawParams.layoutDirection = previousLayoutDirection
        drawParams.canvas = previousCanvas
        drawParams.size = previousParamsSize
    }

    // The height and width of the shadow are specified in pixels,
    // so each dimension of the size is converted using the density
    override fun onProvideShadowMetrics(
        outShadowSize: Point,
        outShadowTouchPoint: Point,
    ) {
        // Example: a 101.6 x 50 px size gives a 102 x 50 shadow and, by integer division, a touch
        // point of (51, 25).
        outShadowSize.set(
            density.roundToPx(density.toDp(Size2.width(size))),
            density.roundToPx(density.toDp(Size2.height(size)))
        )
        // The shadow touch point is set as the center of the shadow
        outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 2)
    }
}
