/*
 * Wraps an upstream flow so that each collection passes every value through a
 * LifecycleGatedEmitter bound to the main screen activity before the downstream collector sees it.
 */
package app.barcode.screen;

import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ActivityFlow implements Flow {
    public final Flow upstream;
    public final MainScreenActivity activity;

    public ActivityFlow(Flow flow, MainScreenActivity mainScreenActivity) {
        this.upstream = flow;
        this.activity = mainScreenActivity;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        LifecycleGatedEmitter lifecycleGatedEmitter = new LifecycleGatedEmitter(collector, activity);
        Object result = upstream.collect(lifecycleGatedEmitter, continuation);
        // The suspension marker is passed back unchanged so the caller suspends too; any other
        // upstream result ends the call with Unit, since collect yields no value of its own.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
