package app.barcode.action;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Actions of the create screen: each one sent to events is received once, by the collector of
 * state.
 */
public final class EventViewModel extends ViewModel {
    public final Channel<ScanAction> events = ChannelKt.Channel(Channel.BUFFERED, BufferOverflow.SUSPEND, null);
    /**
     * Initializers run in textual order, so events must stay declared above state; otherwise state
     * would be derived from null.
     */
    public final Flow<ScanAction> state = FlowKt.receiveAsFlow(events);
}
