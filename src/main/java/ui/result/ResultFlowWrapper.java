/*
 * Flow that collects upstream through an ActivityFlagFilterCollector built from the downstream
 * collector and the result screen. COROUTINE_SUSPENDED from upstream is passed back unchanged, and
 * a completed collection returns Unit to the caller.
 */
package ui.result;

import flow.Flow;
import flow.FlowCollector;

import app.coroutines.internal.Continuation;
import intrinsics.CoroutineSingletons;

import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity;

import kotlin.Unit;

public final class ResultFlowWrapper implements Flow {
    public final Flow upstream;
    public final ResultActivity activity;

    public ResultFlowWrapper(Flow upstream, ResultActivity activity) {
        this.upstream = upstream;
        this.activity = activity;
    }

    @Override
    public Object collect(FlowCollector downstream, Continuation cont) {
        Object result = this.upstream.collect(new ActivityFlagFilterCollector(downstream, activity), cont);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
