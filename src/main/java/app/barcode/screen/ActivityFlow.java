package app.barcode.screen;

import com.zenrolio.barcodeplus.ui.screen.MainScreenActivity;

import kotlin.Unit;

public final class ActivityFlow implements da.j {
    public final da.j upstream;
    public final MainScreenActivity activity;

    public ActivityFlow(da.j flow, MainScreenActivity mainScreenActivity) {
        this.upstream = flow;
        this.activity = mainScreenActivity;
    }

    @Override
    public final Object a(da.k_2 collector, G9.b_2 continuation) {
        // Each collect gets its own emitter, bound to the same activity.
        LifecycleGatedEmitter lifecycleGatedEmitter = new LifecycleGatedEmitter(collector, activity);
        Object result = upstream.a(lifecycleGatedEmitter, continuation);
        // Only suspension is propagated; completion always reports Unit.
        return result == H9.a_2.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
