package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent

class DoubleTapListener(val owner: GestureDetectorWrapper) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        // The tap position is read but not passed on.
        e.x
        e.y
        // Returning true marks the double tap as consumed.
        return true
    }
}
