/*
 * Continuation that re-enters LogoItem.await when resumed: invokeSuspend saves the incoming
 * result, marks label and passes itself back to await.
 */
package coroutine;

import continuation.Continuation2;

public final class ResumeContinuation extends Continuation2 {
    public LogoItem current;
    public Object result;
    public int label;
    public final LogoItem this$0;

    public ResumeContinuation(LogoItem logoItem, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = logoItem;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets the sign bit and keeps the lower 31 bits, so label 1
        // becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.await(this);
    }
}
