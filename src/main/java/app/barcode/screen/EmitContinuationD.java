/*
 * Continuation frame for ActiveEntriesFilter.emit; invokeSuspend records the resumed value in
 * result, marks label, and hands this frame back to emit.
 */
package app.barcode.screen;

public final class EmitContinuationD extends I9.c_2 {

    public final ActiveEntriesFilter emitter;
    public Object result;
    public int label;

    public EmitContinuationD(ActiveEntriesFilter activeEntriesFilter, G9.b_2 continuation) {
        super(continuation);
        this.emitter = activeEntriesFilter;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }
}
