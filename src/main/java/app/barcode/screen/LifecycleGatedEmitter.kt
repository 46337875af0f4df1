/*
 * Forwards values to the downstream collector only while the activity is resumed, and silently
 * drops them otherwise.
 */
package app.barcode.screen

import androidx.lifecycle.Lifecycle
import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity
import kotlinx.coroutines.flow.FlowCollector

class LifecycleGatedEmitter(
    private val downstream: FlowCollector<Any?>,
    private val activity: MainScreenActivity
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Each value must be a Pair, or the cast throws before the lifecycle check.
        val pair = value as Pair<*, *>
        val currentState = activity.lifecycle.currentState
        // Lifecycle states are ordered, so above STARTED means only RESUMED; values arriving while
        // started, paused or stopped are lost, not buffered.
        val shouldEmit = currentState > Lifecycle.State.STARTED
        if (shouldEmit) {
            downstream.emit(value)
        }
    }
}
