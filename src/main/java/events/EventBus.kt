package events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** App-wide events for whoever collects them (dialog results among them). */
object EventBus {
    private val events = MutableSharedFlow<Any>(extraBufferCapacity = 16)
    val flow: SharedFlow<Any> get() = events

    fun post(event: Any) {
        events.tryEmit(event)
    }
}
