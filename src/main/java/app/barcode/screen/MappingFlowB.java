/*
 * Flow that, on each collection, wraps the downstream collector in a new ActiveEntriesFilter and
 * collects the upstream flow into it.
 */
package app.barcode.screen;

import kotlin.Unit;

public final class MappingFlowB implements da.j {

    public final da.j upstream;

    public MappingFlowB(da.j flow) {
        this.upstream = flow;
    }

    @Override
    public final Object a(da.k_2 collector, G9.b_2 continuation) {
        ActiveEntriesFilter activeEntriesFilter = new ActiveEntriesFilter(collector);
        Object result = this.upstream.a(activeEntriesFilter, continuation);
        return result == H9.a_2.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
