/*
 * Runnable that, when run, shows a toast built from the stored context, string resource id and
 * duration; it must run on a looper thread, such as the main thread.
 */
package app.barcode.screen;

import android.widget.Toast;

import app.main.BaseApplication;

public final class ToastRunnableB implements Runnable {
    public final BaseApplication context;
    public final int messageId;
    public final int duration;

    public ToastRunnableB(BaseApplication context, int messageId, int duration) {
        this.context = context;
        this.messageId = messageId;
        this.duration = duration;
    }

    @Override
    public final void run() {
        Toast.makeText(context, messageId, duration).show();
    }
}
