/*
 * Runnable that shows a toast of string resource messageId for duration; PostToastLambdaN posts it
 * to the main looper, which gives Toast the Looper it needs.
 */
package ui.result;

import android.widget.Toast;

import android.content.Context;

public final class ToastRunnableM implements Runnable {
    public final Context context;
    public final int messageId;
    public final int duration;

    public ToastRunnableM(Context context, int messageId, int duration) {
        this.context = context;
        this.messageId = messageId;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(this.context, this.messageId, this.duration).show();
    }
}
