package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import app.analytics2.LifecycleCrashlyticsLogger
import app.savedstate.StartStopTracker

/**
 * A LifecycleEventObserver that, depending on [kind], either passes each event to a
 * [LifecycleCrashlyticsLogger] or marks a [StartStopTracker] as started or stopped.
 */
class LifecycleObserverAdapter(
    private val target: Any,
    private val kind: Int
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only kind 0 selects the logger; every other value expects a StartStopTracker.
        when (kind) {
            0 -> (target as LifecycleCrashlyticsLogger).invoke(source, event)
            else -> {
                // Throws ClassCastException if target is not a StartStopTracker.
                val tracker = target as StartStopTracker
                // Events other than start and stop leave started unchanged.
                if (event == Lifecycle.Event.ON_START) {
                    tracker.started = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    tracker.started = false
                }
            }
        }
    }
}
