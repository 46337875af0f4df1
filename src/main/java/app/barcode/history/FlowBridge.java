/*
 * A Flow that wraps each downstream collector in a VisibleOnlyCollector configured with the given
 * BarcodeSelectionFragment. It then collects the upstream flow into it, so upstream values reach
 * the caller's collector only through that wrapper.
 */
package app.barcode.history;

import app.coroutines.internal.Continuation2;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.flow.Flow;
import app.flow.FlowCollector;

import kotlin.Unit;

public final class FlowBridge implements Flow {
    public final BarcodeSelectionFragment config;
    public final Flow upstream;

    public FlowBridge(Flow flow, BarcodeSelectionFragment barcodeSelectionFragment) {
        this.upstream = flow;
        this.config = barcodeSelectionFragment;
    }

    @Override // app.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation2 continuation2) {
        VisibleOnlyCollector visibleOnlyCollector = new VisibleOnlyCollector(flowCollector, this.config);
        Object collect = this.upstream.collect(visibleOnlyCollector, continuation2);
        // Returning the suspension marker as it is lets the caller suspend. Otherwise completion
        // is always reported as Unit.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
