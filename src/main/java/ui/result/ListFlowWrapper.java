/*
 * Flow that collects upstream through a BarcodeTypeFilterCollector built from the downstream
 * collector and the allowedTypes list. A suspended upstream returns COROUTINE_SUSPENDED to the
 * caller, and a finished one yields Unit.
 */
package ui.result;

import flow.Flow;
import flow.FlowCollector;

import app.coroutines.internal.Continuation;
import intrinsics.CoroutineSingletons;

import java.util.List;

import kotlin.Unit;

public final class ListFlowWrapper implements Flow {
    public final Flow upstream;
    public final List allowedTypes;

    public ListFlowWrapper(Flow upstream, List allowedTypes) {
        this.upstream = upstream;
        this.allowedTypes = allowedTypes;
    }

    @Override
    public Object collect(FlowCollector downstream, Continuation cont) {
        Object result = this.upstream.collect(new BarcodeTypeFilterCollector(downstream, allowedTypes), cont);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
