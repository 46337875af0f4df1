package promo

import app.dialog.DialogEvent
import interactiondialog.InteractionDialogClosed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The dialog events among [upstream]'s values, for the batch scanning promo. */
class BatchEventFlow(private val upstream: Flow<Any?>) : Flow<DialogEvent> {
    override suspend fun collect(collector: FlowCollector<DialogEvent>) = upstream.collect(BatchEventCollector(collector))
}

/** The dialog events among [upstream]'s values, for the QR code styles promo. */
class QrStylesEventFlow(private val upstream: Flow<Any?>) : Flow<DialogEvent> {
    override suspend fun collect(collector: FlowCollector<DialogEvent>) = upstream.collect(QrStylesEventCollector(collector))
}

/** Lets the batch promo's events through until its dialog closes, which ends the promo's flow. */
class BatchResultClickListener : suspend (DialogEvent) -> Boolean {
    override suspend fun invoke(event: DialogEvent): Boolean = event !== InteractionDialogClosed
}

/** Lets the QR code styles promo's events through until its dialog closes, which ends the promo's flow. */
class QrStylesResultClickListener : suspend (DialogEvent) -> Boolean {
    override suspend fun invoke(event: DialogEvent): Boolean = event !== InteractionDialogClosed
}
