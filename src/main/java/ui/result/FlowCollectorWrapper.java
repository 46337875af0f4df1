package ui.result;

import flow.Flow;
import flow.FlowCollector;

import app.coroutines.internal.Continuation;
import intrinsics.CoroutineSingletons;

import kotlin.Unit;

/**
 * Flow that routes every upstream value through a LoadingStateCollector bound to the owning
 * ResultViewModel.
 */
public final class FlowCollectorWrapper implements Flow {
    public final Flow upstream;
    public final ResultViewModel owner;

    public FlowCollectorWrapper(Flow upstream, ResultViewModel owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    @Override
    public Object collect(FlowCollector downstream, Continuation cont) {
        Object result = this.upstream.collect(new LoadingStateCollector(downstream, owner), cont);
        // The suspension marker passes through unchanged; any other result becomes Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
