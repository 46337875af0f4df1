/*
 * After the first layout pass, grows the target view's hit rectangle by four margins. The enlarged
 * area is installed on the parent through a composite touch delegate that keeps any delegate the
 * parent already had.
 */
package app.ui.mode

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import touchdelegate.CompositeTouchDelegate
import touchdelegate.ExpandedTouchDelegate

// Enlarges the touch area of a view inside its parent by the given extra margins once laid out.
internal class TouchDelegateExpander(
    private val observedView: View,
    private val touchTargetView: View,
    private val leftExtra: Int,
    private val topExtra: Int,
    private val rightExtra: Int,
    private val bottomExtra: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The listener is removed first so it runs once; otherwise every layout pass would add
        // another delegate.
        observedView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val hitRect = Rect()
        touchTargetView.getHitRect(hitRect)
        // The hit rect is in parent coordinates. Example: 10,10-50,50 with every extra set to 8
        // becomes 2,2-58,58.
        hitRect.left -= leftExtra
        hitRect.top -= topExtra
        hitRect.right += rightExtra
        hitRect.bottom += bottomExtra
        val delegateView = touchTargetView.getParent() as View
        val existingDelegate = delegateView.touchDelegate
        // A non-composite delegate is wrapped so it keeps working beside the new one. An existing
        // composite is reused, so several expanded children can share one parent.
        if (existingDelegate !is CompositeTouchDelegate) {
            val compositeDelegate = CompositeTouchDelegate(delegateView)
            existingDelegate?.let { compositeDelegate.delegates.add(it) }
            delegateView.touchDelegate = compositeDelegate
        }
        val expandedDelegate = ExpandedTouchDelegate(hitRect, touchTargetView)
        val currentDelegate = delegateView.touchDelegate as CompositeTouchDelegate
        currentDelegate.delegates.add(expandedDelegate)
    }
}
