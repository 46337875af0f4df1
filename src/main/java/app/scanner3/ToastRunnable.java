/*
 * Runnable that shows a toast for a string resource with the given duration, using the stored
 * context. Toast needs a Looper, so post it to the main thread or another thread that has one.
 */
package app.scanner3;

import android.content.Context;
import android.widget.Toast;

/**
 * A runnable that shows a toast.
 */
public final class ToastRunnable implements Runnable {
    public final Context context;
    public final int messageRes;
    public final int  duration;

	public ToastRunnable (Context context, int messageRes, int duration) {
		this.context = context;
		this.messageRes = messageRes;
		this.duration = duration;
	}
	@Override
	public final void run () {
		int messageRes = this.messageRes;
		int duration = this.duration;

		Toast.makeText(context, messageRes, duration).show();

	}

}
