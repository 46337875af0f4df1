/*
 * Holds the saved state of a suspended VisibleOnlyCollector.emit call. When resumed, invokeSuspend
 * keeps the incoming result, marks the label and calls emit again with a null value, passing
 * itself as the continuation.
 */
package app.barcode.history;

import app.coroutines.internal.Continuation2;

import reflect.coroutine.SuspendContinuation;

public final class CollectorEmitContinuation extends SuspendContinuation {
    public final VisibleOnlyCollector collector;
    public int label;
    public Object result;

    @Override // reflect.coroutine.SuspendContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label so emit resumes instead of starting anew
        this.label |= Integer.MIN_VALUE;
        // Whatever emit returns, including a suspension marker, goes back to the caller unchanged.
        return this.collector.emit(null, this);
    }

    public CollectorEmitContinuation(VisibleOnlyCollector visibleOnlyCollector, Continuation2 continuation2) {
        super(continuation2);
        this.collector = visibleOnlyCollector;
    }
}
