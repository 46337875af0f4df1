/*
 * Resumption point for BarcodeTypeFilterCollector.emit: it keeps the resumed result, sets the top
 * bit of label and re-enters emit with this continuation and a null value.
 */
package ui.result;

import app.coroutines.internal.Continuation;
import reflect.coroutine.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BarcodeTypeFilterCollector collector;

    public FlowEmitContinuation(BarcodeTypeFilterCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
