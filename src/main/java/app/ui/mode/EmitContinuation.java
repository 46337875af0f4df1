/*
 * Continuation for HexFormatCollector.emit that keeps the resume label and the last resumed value,
 * and re-enters emit with itself when resumed.
 */
package app.ui.mode;

public final class EmitContinuation extends I9.c_2 {
    public int label;
    public Object result;
    public final HexFormatCollector owner;

    public EmitContinuation(HexFormatCollector collector, G9.b_2 continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
