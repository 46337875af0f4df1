/*
 * Runnable that shows a toast from the stored application context, message resource id and
 * duration each time it runs; run it on a looper thread such as the main thread.
 */
package app.barcode.screen;

import android.widget.Toast;

import app.main.BaseApplication;

public final class ToastRunnableC implements Runnable {
    public final BaseApplication context;
    public final int messageId;
    public final int duration;

    public ToastRunnableC(BaseApplication context, int messageId, int duration) {
        this.context = context;
        this.messageId = messageId;
        this.duration = duration;
    }

    @Override
    public final void run() {
        Toast.makeText(context, messageId, duration).show();
    }
}
