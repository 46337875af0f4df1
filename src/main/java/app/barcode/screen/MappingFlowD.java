/*
 * Flow that, on each collection, wraps the downstream collector in a new EnabledEntriesFilter and
 * collects the upstream flow into it.
 */
package app.barcode.screen;

import kotlin.Unit;

public final class MappingFlowD implements da.j {

    public final da.j upstream;

    public MappingFlowD(da.j flow) {
        this.upstream = flow;
    }

    @Override
    public Object a(da.k_2 collector, G9.b_2 continuation) {
        EnabledEntriesFilter enabledEntriesFilter = new EnabledEntriesFilter(collector);
        Object result = this.upstream.a(enabledEntriesFilter, continuation);
        return result == H9.a_2.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
