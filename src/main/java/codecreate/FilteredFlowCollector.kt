package codecreate

import kotlinx.coroutines.flow.FlowCollector
import nativead.AdEvent
import nativead.AdLayoutType

/**
 * FilteredFlowCollector class is a custom implementation of the FlowCollector interface.
 * It filters incoming values based on a list of AdLayoutType.
 * If the value's layout type is in the allowed list, it passes the value to the downstream FlowCollector.
 *
 * @property downstream The downstream FlowCollector.
 * @property allowedTypes The list of AdLayoutType that are allowed to be passed downstream.
 */
internal class FilteredFlowCollector(
    private val downstream: FlowCollector<Any>, private val allowedTypes: List<AdLayoutType>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // Any value that is not an AdEvent fails this cast, so upstream must emit only AdEvents.
        val event = value as AdEvent
        // Events of other layout types are dropped silently, and an empty list drops everything.
        if (event.layoutType in allowedTypes) {
            downstream.emit(value)
        }
    }
}
