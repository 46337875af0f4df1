package ui.result

import ads.AdEvent
import ads.AdLayoutType
import app.scan.ListFilterCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The native ad commands of [upstream] whose layout type is one of [allowedTypes]. */
class AdCommandFilterFlow(
    private val upstream: Flow<AdEvent>,
    private val allowedTypes: List<AdLayoutType>,
) : Flow<AdEvent> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<AdEvent>) {
        upstream.collect(ListFilterCollector(collector as FlowCollector<Any?>, allowedTypes))
    }
}
