/*
 * Runnable that, when run, resumes the stored cancellable continuation with Unit, passing the
 * stored dispatcher to resumeOn.
 */
package app.coroutines;

import kotlin.Unit;

import runtime.CancellableContinuation;

public final class PostRunnable implements Runnable
{
    public final CancellableContinuation continuation;
    public final ResultClickListener dispatcher;

    public PostRunnable(CancellableContinuation continuation, ResultClickListener dispatcher) {
        this.continuation = continuation;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        this.continuation.resumeOn(this.dispatcher, Unit.INSTANCE);
    }
}
