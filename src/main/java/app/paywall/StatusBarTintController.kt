package app.paywall

import android.view.View
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import paywall.ScrollPositionListener

/**
 * Status bar content over a page with a picture header: light (dark icons) once the page has
 * scrolled past the header, i.e. its offset reaches the view's top half; dark over the picture.
 */
class StatusBarTintController(val view: View, val lifecycleOwner: LifecycleOwner) : ScrollPositionListener {
    private val lightStatusBars = MutableStateFlow(false)
    val appearanceFlow: StateFlow<Boolean>? = lightStatusBars

    var offset: Int = 0
        set(value) {
            field = value
            onScrollPositionChanged(null)
        }

    override fun onScrollPositionChanged(position: Int?) {
        lightStatusBars.value = (position ?: offset) >= view.height / 2 && view.height > 0
    }
}
