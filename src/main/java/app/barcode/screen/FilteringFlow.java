/*
 * Flow that, on each collection, wraps the downstream collector in a ListFilterEmitter holding
 * allowedValues and collects the upstream flow into that emitter.
 */
package app.barcode.screen;

import java.util.List;

import kotlin.Unit;

public final class FilteringFlow implements da.j {

    public final da.j upstream;
    public final List allowedValues;

    public FilteringFlow(da.j flow, List list) {
        this.upstream = flow;
        this.allowedValues = list;
    }

    @Override
    public final Object a(da.k_2 collector, G9.b_2 continuation) {
        ListFilterEmitter listFilterEmitter = new ListFilterEmitter(collector, this.allowedValues);
        Object result = this.upstream.a(listFilterEmitter, continuation);
        // A suspended upstream collection is passed back as is; otherwise the call completes with
        // Unit.
        return result == H9.a_2.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
