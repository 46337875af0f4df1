package clicks

import android.os.SystemClock
import android.view.View

/** Passes a click on to [listener] unless the previous one passed was less than [intervalMs] ago. */
class DebouncedClickListener(val listener: View.OnClickListener, val intervalMs: Long) : View.OnClickListener {
    private var lastClick = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < intervalMs) return
        lastClick = now
        listener.onClick(v)
    }
}
