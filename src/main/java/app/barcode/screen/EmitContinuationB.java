/*
 * Continuation frame for SortingEmitter.emit: on resumption it stores the value in result, sets
 * the sign bit of label, and calls emit again.
 */
package app.barcode.screen;

public final class EmitContinuationB extends I9.c_2 {

    public final SortingEmitter emitter;
    public Object result;
    public int label;

    public EmitContinuationB(SortingEmitter sortingEmitter, G9.b_2 continuation) {
        super(continuation);
        this.emitter = sortingEmitter;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }
}
