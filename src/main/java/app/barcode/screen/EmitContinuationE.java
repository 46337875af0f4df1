/*
 * Continuation frame for TypeFilterCollector.emit; invokeSuspend records the resumed value in
 * result, marks label, and hands this frame back to emit.
 */
package app.barcode.screen;

public final class EmitContinuationE extends I9.c_2 {

    public final TypeFilterCollector emitter;
    public Object result;
    public int label;

    public EmitContinuationE(TypeFilterCollector typeFilterCollector, G9.b_2 continuation) {
        super(continuation);
        this.emitter = typeFilterCollector;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }
}
