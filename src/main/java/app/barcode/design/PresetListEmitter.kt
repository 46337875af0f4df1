/*
 * Emits one list holding the BodyShape.ALL, PositionMarkerShape.ALL and FramePresets.ALL entries,
 * in that order. Each emit call builds a fresh list and hands it to the collector.
 */
package app.barcode.design

import barcode.style.BodyShape
import barcode.style.FramePresets
import barcode.style.PositionMarkerShape
import kotlinx.coroutines.flow.FlowCollector

class PresetListEmitter(private val collector: FlowCollector<List<Any>>) {

    suspend fun emit() {
        val list = buildList<Any> {
            addAll(BodyShape.ALL)
            addAll(PositionMarkerShape.ALL)
            addAll(FramePresets.ALL)
        }
        collector.emit(list)
    }
}
