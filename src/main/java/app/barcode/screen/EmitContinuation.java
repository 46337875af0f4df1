/*
 * Continuation frame for ListFilterEmitter.emit: result holds the value the suspended call resumed
 * with, label its progress, and invokeSuspend re-enters emit with this frame.
 */
package app.barcode.screen;

public final class EmitContinuation extends I9.c_2 {

    public final ListFilterEmitter emitter;
    public Object result;
    public int label;

    public EmitContinuation(ListFilterEmitter listFilterEmitter, G9.b_2 continuation) {
        super(continuation);
        this.emitter = listFilterEmitter;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the resumed call before re-entering emit.
        this.label |= Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }
}
