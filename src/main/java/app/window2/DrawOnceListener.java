/*
 * An OnDrawListener that acts only on the first draw. It posts a task to the front of the
 * main-thread queue, followed by a DispatchRunnable for the window.
 */
package app.window2;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;
import android.view.Window;

import app.appopen.AppOpenShowTask;
import app.barcode.history.DispatchRunnable;

public final class DrawOnceListener implements ViewTreeObserver.OnDrawListener {
    public boolean drawn;
    public final AppOpenShowTask task;
    public final Window window;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public DrawOnceListener(AppOpenShowTask task, Window window) {
        this.task = task;
        this.window = window;
    }

    @Override
    public final void onDraw() {
        // onDraw can fire on every frame; the drawn flag limits the posting to the first one.
        if (this.drawn) {
            return;
        }
        this.drawn = true;
        Handler handler = this.handler;
        // postAtFrontOfQueue puts task ahead of the DispatchRunnable posted next and ahead of
        // other queued messages.
        handler.postAtFrontOfQueue(this.task);
        handler.post(new DispatchRunnable(5, this, this.window));
    }
}
