/*
 * Holds the saved state of a suspended SelectionStateCollector.emit call. When resumed,
 * invokeSuspend stores the incoming result, marks the label and re-enters emit with a null value,
 * passing itself as the continuation.
 */
package app.barcode.history;

import app.coroutines.internal.Continuation2;

import reflect.coroutine.SuspendContinuation;

public final class SecondCollectorEmitContinuation extends SuspendContinuation {
    public final SelectionStateCollector collector;
    public int label;
    public Object result;

    @Override // reflect.coroutine.SuspendContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label so emit resumes instead of starting anew
        this.label |= Integer.MIN_VALUE;
        // The value emit returns, whether a result or a suspension marker, is passed straight
        // back.
        return this.collector.emit(null, this);
    }

    public SecondCollectorEmitContinuation(SelectionStateCollector selectionStateCollector, Continuation2 continuation2) {
        super(continuation2);
        this.collector = selectionStateCollector;
    }
}
