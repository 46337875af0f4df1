/*
 * Runs Actions through an Android Handler bound to the given Looper, so they execute on that
 * looper's thread. post queues an action at once, postDelayed queues it after timeMs milliseconds,
 * and cancelAction drops posts that are still pending.
 */
package platform.android;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import tasks.Action;

import scheduling.ActionScheduler;

public class HandlerScheduler implements ActionScheduler {
    public final Handler handler;

    public HandlerScheduler(Looper looper, MessageQueue queue) {
        handler = new Handler(looper);
    }

    @Override
    public final void post(Action action) {
        handler.post(action);
    }

    @Override
    public final void postDelayed(Action action, int timeMs) {
        handler.postDelayed(action, timeMs);
    }

    @Override
    public final void cancelAction(Action action) {
        // Removes every queued post of this action, but an action that is already running is not
        // stopped.
        handler.removeCallbacks(action);
    }
}
