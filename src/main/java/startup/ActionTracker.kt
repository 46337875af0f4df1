package startup

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The stream of the app's actions, to which anything may listen while the process lives. */
object ActionTracker {
    private val actions = MutableSharedFlow<Any>(extraBufferCapacity = 64)

    val flow: SharedFlow<Any> = actions

    fun emit(action: Any) {
        actions.tryEmit(action)
    }

    fun track(action: Any) = emit(action)
}
