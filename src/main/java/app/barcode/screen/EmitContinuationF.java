/*
 * Continuation frame for EnabledEntriesFilter.emit; invokeSuspend records the resumed value in
 * result, marks label, and hands this frame back to emit.
 */
package app.barcode.screen;

public final class EmitContinuationF extends I9.c_2 {

    public final EnabledEntriesFilter emitter;
    public Object result;
    public int label;

    public EmitContinuationF(EnabledEntriesFilter enabledEntriesFilter, G9.b_2 continuation) {
        super(continuation);
        this.emitter = enabledEntriesFilter;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }
}
