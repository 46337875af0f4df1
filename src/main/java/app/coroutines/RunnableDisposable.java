/*
 * Cancel handle that, on dispose, removes pending posts of the stored task from the dispatcher's
 * handler; once the task has run, dispose has no effect.
 */
package app.coroutines;

import runtime.CancelHandle;

public final class RunnableDisposable implements CancelHandle
{
    public final ResultClickListener dispatcher;
    public final Runnable task;

    public RunnableDisposable(ResultClickListener dispatcher, Runnable task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public final void dispose() {
        dispatcher.handler.removeCallbacks(this.task);
    }
}
