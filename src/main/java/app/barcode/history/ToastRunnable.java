/*
 * When run, shows a toast built from a string resource id and a duration. Because Toast needs a
 * Looper, it is meant to be posted to such a thread, such as the main thread.
 */
package app.barcode.history;

import android.widget.Toast;

import android.content.Context;

public final class ToastRunnable implements Runnable {
    public final Context context;
    public final int duration;
    public final int messageId;

    public ToastRunnable(Context baseApplication, int i, int i2) {
        this.context = baseApplication;
        this.messageId = i;
        this.duration = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Toast.makeText(this.context, this.messageId, this.duration).show();
    }
}
