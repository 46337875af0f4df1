package base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * A view model that hands one-off commands to its screen: each command sent is received by one
 * collector of [commandFlow], in the order sent.
 */
abstract class BaseViewModel : ViewModel() {

    private val commands = Channel<Any>(Channel.UNLIMITED)

    val commandFlow: Flow<Any> = commands.receiveAsFlow()

    fun sendCommand(command: Any) {
        commands.trySend(command)
    }
}
