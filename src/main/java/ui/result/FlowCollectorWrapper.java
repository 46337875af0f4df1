/*
 * Flow that forwards collection to upstream, wrapping the downstream collector in a
 * LoadingStateCollector tied to the owning view model. collect returns COROUTINE_SUSPENDED while
 * upstream is suspended and Unit once upstream has finished.
 */
package ui.result;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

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
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
