package templates

import kotlinx.coroutines.flow.FlowCollector

// Passes on only screen actions to the delegate.
public class FilteringCollector(private val delegate: FlowCollector<kotlin.Any?>) : FlowCollector<kotlin.Any?> {
    /**
     * Values that are not actions, null included, are dropped without notice.
     */
    public override suspend fun emit(value: kotlin.Any?) {
        if (value is ScreenAction) {
            delegate.emit(value)
        }
    }
}
