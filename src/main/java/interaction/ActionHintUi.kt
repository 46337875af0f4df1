package interaction

import events.EventBus
import interactionevents.InteractionDialogEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge

/**
 * What the interaction dialogs report, as it happens: a button clicked (the event bus's
 * BottomSheetResultEvent) and a dialog shown or closed (InteractionDialogEvents).
 */
object ActionHintUi {
    val events: Flow<Any> = merge(EventBus.flow, InteractionDialogEvents.flow)
}
