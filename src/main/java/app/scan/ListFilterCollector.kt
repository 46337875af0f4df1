package app.scan

import ads.AdEvent as AdCommand
import ads.AdLayoutType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the ad commands whose layout type is in [allowedItems].
 */
class ListFilterCollector(
    private val downstream: FlowCollector<Any?>,
    private val allowedItems: List<AdLayoutType>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any value that is not an AdCommand throws ClassCastException here instead of being
        // skipped.
        val command = value as AdCommand
        if (command.layoutType in allowedItems) {
            downstream.emit(command)
        }
    }
}
