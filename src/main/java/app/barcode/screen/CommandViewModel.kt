/*
 * Queues untyped commands in a buffered channel; receiveAsFlow hands each to one collector, and
 * trySend drops a command when the buffer is full.
 */
package app.barcode.screen

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

open class CommandViewModel : ViewModel() {

    val commands = Channel<Any>(Channel.BUFFERED)

    fun sendCommand(command: Any) {
        commands.trySend(command)
    }

    val commandFlow = commands.receiveAsFlow()
}
