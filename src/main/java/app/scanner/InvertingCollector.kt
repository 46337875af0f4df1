/*
 * Adapts an Int flow to a Boolean collector, emitting true only for zero.
 */
package app.scanner

import kotlinx.coroutines.flow.FlowCollector

class InvertingCollector(val delegate: FlowCollector<Boolean>) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        delegate.emit(value == 0)
    }
}
