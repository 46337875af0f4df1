package touchdelegate

import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.max

/**
 * TouchDelegate that expands the touch area for a view based on touch slop constraints.
 *
 * If it handles the event, it modifies the target coordinates to the view's location but does not change the view's hitbox.
 * It is implemented to pass events to the closest area of the view.
 */
internal class ExpandedTouchDelegate(
    private val bounds: Rect, private val delegateView: View
) : TouchDelegate(bounds, delegateView) {

    /** Touch slop define the tap area expand size. */
    private val touchSlop: Int = ViewConfiguration.get(delegateView.context).scaledTouchSlop

    /**
     * The original bounds grown by the touch slop on every side.
     */
    private val expandedBounds = Rect(bounds).apply {
        // A negative inset grows the rect, e.g. bounds (10,10,50,30) with a slop of 8 become
        // (2,2,58,38).
        inset(-touchSlop, -touchSlop)
    }

    /**
     * Reused on every call and cleared at the start of findClosestPoint.
     */
    private val tempBounds = Rect()
    /**
     * Carries state between the events of one gesture; only ACTION_DOWN sets it and only
     * ACTION_CANCEL clears it.
     */
    private var touchInside = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        var insideSlop = true

        // Handle touch supervision for events inside the expanded bounds
        val shouldProcess = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Store the touch down event inside the original bounds
                touchInside = bounds.contains(x, y)
                touchInside
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> {
                // Events of a gesture that started inside the original bounds are passed on;
                // once they leave the expanded bounds they are moved away from the view
                if (touchInside && !expandedBounds.contains(x, y)) {
                    insideSlop = false
                }
                touchInside
            }

            // Cancel ends the gesture and is forwarded only if the gesture was being tracked.
            MotionEvent.ACTION_CANCEL -> {
                // If touch was inside original bounds, it is handled outside.
                val handled = touchInside
                touchInside = false
                handled
            }
            else -> false
        }

        val handled = if (shouldProcess) {
            if (insideSlop) {
                // Get the closest point inside the delegate view to process
                val point = findClosestPoint(x, y)
                // The point is relative to the delegate view, because findClosestPoint subtracts
                // the view's position.
                event.setLocation(point.x, point.y)
            } else {
                // Set the touch location to the negative area of the view
                event.setLocation(-2 * touchSlop.toFloat(), -2 * touchSlop.toFloat())
            }
            delegateView.dispatchTouchEvent(event)
        } else {
            // else ignore the touch event
            false
        }
        return handled
    }

    /**
     * Returns the closest point to the touch point that is inside the delegate view.
     */
    private fun findClosestPoint(touchX: Int, touchY: Int): PointF {
        tempBounds.setEmpty()
        // The cast fails unless the delegate view's parent is a ViewGroup.
        val parent = delegateView.parent as ViewGroup

        // Offsetting an empty rect gives the view's top-left in the parent's coordinates, the same
        // space the touch coordinates are in.
        parent.offsetDescendantRectToMyCoords(delegateView, tempBounds)

        tempBounds.bottom = tempBounds.top + delegateView.height
        tempBounds.right = tempBounds.left + delegateView.width

        // Calculate the slope of the line created by the view's top-left corner and the touch point
        val slope = ((tempBounds.top - touchY).toFloat() / (tempBounds.left - touchX))
        // Offsets along that line at half the view's width and at half its height
        val xSlope = slope * tempBounds.width() / 2
        val ySlope = tempBounds.height() / 2 / slope
        val minXSlope = -tempBounds.height() / 2.0f
        val maxXSlope = tempBounds.height() / 2.0f
        val minYSlope = -tempBounds.width() / 2.0f
        val maxYSlope = tempBounds.width() / 2.0f

        // Create the points for the corners of the view
        val left = Point(tempBounds.left, 0)
        val right = Point(tempBounds.right, 0)
        val bottom = Point(tempBounds.right, tempBounds.bottom)
        val top = Point(tempBounds.left, tempBounds.bottom)

        // Both points at zero give a zero-length side, which makes the divisor zero so the centre
        // is used.
        val intersectPoints = Point() to Point()
        // Find out which side of the view the slope is intersecting
        val pair = if (xSlope in minXSlope..maxXSlope) {
            // define the line points of closest x border of the view to intersect
            if (tempBounds.left < touchX) {
                right to bottom
            } else if (tempBounds.left > touchX) {
                left to top
            } else intersectPoints
        } else if (ySlope in minYSlope..maxYSlope) {
            // define the line points of closest y border of the view to intersect
            if (tempBounds.top < touchY) {
                top to bottom
            } else if (tempBounds.top > touchY) {
                left to right
            } else intersectPoints
        } else intersectPoints

        // calculate the intersection point between predefined line of view border and the slope
        val a1 = touchY - tempBounds.centerY()
        // Line through the touch point and the view's centre in the form a*x + b*y + c = 0; the
        // side from the pair uses the same form.
        val b1 = tempBounds.centerX() - touchX
        val c1 = tempBounds.centerY() * touchX - tempBounds.centerX() * touchY
        val a2 = pair.first.y - pair.second.y
        val b2 = pair.second.x - pair.first.x
        val c2 = pair.first.x * pair.second.y - pair.second.x * pair.first.y

        // Calculate the intersection point
        val yIntercept = runCatching { (a2 * c1 - a1 * c2) / (a1 * b2 - a2 * b1) }
        val xIntercept = runCatching { (c2 * b1 - c1 * b2) / (a1 * b2 - a2 * b1) }
        val px = xIntercept.getOrDefault(tempBounds.centerX())
        var py = yIntercept.getOrDefault(tempBounds.centerY())
        // The point is never placed above the view's top edge.
        py = max(py, tempBounds.top)
        // Return the closest point to the touch point that is inside the delegate view.
        return PointF(px.toFloat() - tempBounds.left, py.toFloat() - tempBounds.top)
    }
}
