/*
 * Flow decorator that collects the upstream flow through an InvertingCollector wrapped around the
 * caller's collector. When upstream suspends, it passes COROUTINE_SUSPENDED back so the caller
 * suspends too; otherwise it reports completion as Unit.
 */
package app.scanner;

import coroutine.Continuation2;

import flow.Flow;
import flow.FlowCollector;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class FlowWrapper implements Flow {

    public final Flow upstream;

    public FlowWrapper(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation2 continuation) {
        FlowCollector inverting = new InvertingCollector(collector);
        Object result = upstream.collect(inverting, continuation);
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (result == suspended) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
