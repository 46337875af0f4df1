/*
 * Adapts an upstream source so that each downstream collector is first wrapped in a
 * HexFormatCollector before collection starts, and reports completion as Unit.
 */
package app.ui.mode;

import kotlin.Unit;

public final class CollectorWrapper implements da.j {
    public final da.j upstream;

    public CollectorWrapper(da.j upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object a(da.k_2 collector, G9.b_2 continuation) {
        // The upstream source is handed the wrapper instead of the caller's collector.
        HexFormatCollector wrapper = new HexFormatCollector(collector);
        Object result = upstream.a(wrapper, continuation);
        // The suspension marker must be passed back unchanged so the caller suspends too; any
        // other result is replaced by Unit.
        if (result == H9.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.a;
    }
}
