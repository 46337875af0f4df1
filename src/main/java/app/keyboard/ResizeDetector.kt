/*
 * Watches the resizable layout's height on each pre-draw. The first value only seeds lastHeight;
 * each later change notifies the listener and cancels that frame.
 */
package app.keyboard

import android.view.ViewTreeObserver

class ResizeDetector(
    private val viewHolder: ActivityViewHolder,
    private val listener: (KeyboardVisibilityState) -> Unit,
) : ViewTreeObserver.OnPreDrawListener {

    private var lastHeight = -1

    override fun onPreDraw(): Boolean {
        val newHeight = viewHolder.resizableLayout.height
        if (newHeight != lastHeight) {
            if (lastHeight != -1) {
                val isKeyboardVisible =
                    newHeight < viewHolder.nonResizableLayout.height - viewHolder.resizableLayout.top
                listener(KeyboardVisibilityState(
                    isKeyboardVisible, newHeight, lastHeight))
            }
            lastHeight = newHeight
            // Skip the frame in which the height changed
            return false
        }
        return true
    }
}
