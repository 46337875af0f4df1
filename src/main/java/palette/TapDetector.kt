package palette

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

/** Reports single taps of a view to [onTap]; the view hands its touch events to [detector]. */
class TapDetector(context: Context, private val onTap: (MotionEvent) -> Unit) {

    val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Claims the gesture from its start, so that the tap that follows is reported.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onTap(e)
            return true
        }
    })
}
