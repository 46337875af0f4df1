/*
 * Captures a context, message and duration so a toast can be shown later. run builds and shows it,
 * and as with any Toast it must run on a thread with a Looper, such as the main thread.
 */
package app.drawer;

import app.main.BaseApplication;

import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final BaseApplication context;
    public final String message;
    public final int duration;

    public ToastRunnable(BaseApplication context, String message, int duration) {
        this.context = context;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public final void run() {
        Toast.makeText(this.context, this.message, this.duration).show();
    }
}
