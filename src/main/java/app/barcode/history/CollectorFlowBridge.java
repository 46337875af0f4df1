/*
 * A Flow that puts a SelectionStateCollector, built from the given BarcodeSelectionFragment, in
 * front of each downstream collector. It then collects the wrapped upstream flow into that
 * collector, so every upstream value goes through it before reaching the caller's collector.
 */
package app.barcode.history;

import app.coroutines.internal.Continuation2;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.flow.Flow;
import app.flow.FlowCollector;

import kotlin.Unit;

public final class CollectorFlowBridge implements Flow {
    public final BarcodeSelectionFragment config;
    public final Flow upstream;

    public CollectorFlowBridge(Flow flow, BarcodeSelectionFragment barcodeSelectionFragment) {
        this.upstream = flow;
        this.config = barcodeSelectionFragment;
    }

    @Override // app.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation2 continuation2) {
        SelectionStateCollector selectionStateCollector = new SelectionStateCollector(flowCollector, this.config);
        Object collect = this.upstream.collect(selectionStateCollector, continuation2);
        // A suspended upstream collection is reported back as suspended so the caller waits. Any
        // completed result becomes Unit.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
