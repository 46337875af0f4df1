package ui.result

import barcode.Barcode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits the lookup result of each code of [source] (FlowForwarder, at most 3 s each). */
class BarcodeFlowBlock(private val source: Flow<Barcode>) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        FlowForwarder(source).collect(collector)
    }
}
