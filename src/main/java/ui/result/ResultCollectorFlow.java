/*
 * Flow of Barcode that collects upstream through a ResultFilterCollector, which wraps the
 * downstream collector together with the result screen. collect hands COROUTINE_SUSPENDED back
 * while upstream is suspended and returns Unit when it completes, matching the usual
 * suspend-function contract.
 */
package ui.result;

import barcode.Barcode;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.zenrolio.barcodeplus.ui.screen.result.ResultActivity;

import kotlin.Unit;

public final class ResultCollectorFlow implements Flow<Barcode> {
    public final Flow upstream;
    public final ResultActivity activity;

    public ResultCollectorFlow(Flow upstream, ResultActivity activity) {
        this.upstream = upstream;
        this.activity = activity;
    }

    @Override
    public Object collect(FlowCollector downstream, Continuation cont) {
        Object result = this.upstream.collect(new ResultFilterCollector(downstream, activity), cont);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
