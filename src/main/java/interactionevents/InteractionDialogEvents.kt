package interactionevents

import interactiondialog.InteractionDialogEvent
import kotlinx.coroutines.flow.MutableSharedFlow

/** Interaction dialogs shown and closed, as they happen. */
object InteractionDialogEvents {
    val flow = MutableSharedFlow<InteractionDialogEvent>(extraBufferCapacity = 8)
}
