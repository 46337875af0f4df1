package app.chart

import android.view.View
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** A listener to start the countdown once the view is attached to a window. */
class CountdownAttachListener(private val view: View, private val countdownView: CountdownView) :
        View.OnAttachStateChangeListener {
    /**
     * Removes itself first, so a later reattach does not post a second time.
     */
    override fun onViewAttachedToWindow(view: View) {
        this.view.removeOnAttachStateChangeListener(this)
        // The view is attached at this point, so its handler is available. The first post runs one
        // second later.
        countdownView.handler.postDelayed(
                LogoItem(countdownView),
                1.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
        )
    }

    override fun onViewDetachedFromWindow(view: View) {}
}
