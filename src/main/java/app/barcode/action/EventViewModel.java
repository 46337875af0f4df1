package app.barcode.action;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class EventViewModel extends ViewModel {
    public final MutableSharedFlow<ScanAction> events = SharedFlowKt.MutableSharedFlow(1, 6, BufferOverflow.SUSPEND);
    /**
     * Initializers run in textual order, so events must stay declared above state; otherwise state
     * would be derived from null.
     */
    public final SharedFlow<ScanAction> state = kotlinx.coroutines.flow.FlowKt.asSharedFlow(events);
}
