/*
 * Flow that, on each collection, wraps the downstream collector in a new SortingEmitter and
 * collects the upstream flow into it.
 */
package app.barcode.screen;

import kotlin.Unit;

public final class MappingFlow implements da.j {

    public final da.j upstream;

    public MappingFlow(da.j flow) {
        this.upstream = flow;
    }

    @Override
    public final Object a(da.k_2 collector, G9.b_2 continuation) {
        SortingEmitter sortingEmitter = new SortingEmitter(collector);
        Object result = this.upstream.a(sortingEmitter, continuation);
        return result == H9.a_2.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
