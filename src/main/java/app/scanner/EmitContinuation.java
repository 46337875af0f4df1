/*
 * Resumption object for InvertingCollector.emit: on resume it saves the value in result, sets the
 * top bit of labelBits and calls emit again with a null value and itself.
 */
package app.scanner;

import coroutine.Continuation2;

import suspension.ContinuationBase;

public final class EmitContinuation extends ContinuationBase {

    public final InvertingCollector collector;

    public EmitContinuation(InvertingCollector collector, Continuation2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    public Object result;
    public int labelBits;

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        labelBits |= 0x80000000;
        Object r = collector.emit(null, this);
        return r;
    }
}
