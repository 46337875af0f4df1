/*
 * Continuation for LazyListState.scroll: invokeSuspend records the resumed result, sets the sign
 * bit of label while keeping its lower bits, and calls scroll again with null priority and block,
 * passing itself as the continuation.
 */
package lazylist;

import continuation.Continuation2;

import coroutinebase.SuspendContinuation;

import kotlin.jvm.functions.Function2;

import mutation.Priority;

public final class MeasureContinuation extends Continuation2 {
    public LazyListState listState;
    public Function2 block;
    public Object result;
    public Priority state;
    public int label;
    public final LazyListState this$0;

    public MeasureContinuation(LazyListState lazyListState, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = lazyListState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.scroll(null, null, this);
    }
}
