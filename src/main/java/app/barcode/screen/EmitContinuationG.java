/*
 * Continuation frame for ListSizeCollector.emit: on resumption it stores the value in result, sets
 * the sign bit of label, and calls emit again.
 */
package app.barcode.screen;

public final class EmitContinuationG extends I9.c_2 {

    public final ListSizeCollector emitter;
    public Object result;
    public int label;

    public EmitContinuationG(ListSizeCollector listSizeCollector, G9.b_2 continuation) {
        super(continuation);
        this.emitter = listSizeCollector;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }
}
