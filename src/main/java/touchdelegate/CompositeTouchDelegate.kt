package touchdelegate

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

/**
 * Composite TouchDelegate that dispatches touch events to multiple delegates.
 * Used when a view has multiple touch areas that need to be processed consecutively.
 */
internal class CompositeTouchDelegate(view: View) : TouchDelegate(Rect(), view) {

    /**
     * Delegates receive each event in list order.
     */
    val delegates: MutableList<TouchDelegate> = mutableListOf()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Save the original coordinates
        val originalX = event.x
        val originalY = event.y
        var handled = false
        // Every delegate sees every event. A delegate may move the event's location, so each call
        // gets the original coordinates back.
        delegates.forEach { delegate ->
            // Reset the coordinates to the original
            event.setLocation(originalX, originalY)
            // Dispatch the event to the delegate
            handled = delegate.onTouchEvent(event) || handled
        }
        return handled
    }
}
