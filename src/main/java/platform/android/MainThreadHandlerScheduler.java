/*
 * A HandlerScheduler bound to the looper of the constructing thread, which must be the main
 * thread.
 */
package platform.android;

import android.os.Looper;

public final class MainThreadHandlerScheduler extends HandlerScheduler {

    public MainThreadHandlerScheduler() {
        super(Looper.myLooper(), Looper.myQueue());
        // super has already captured the current looper, so construction on any other thread fails
        // here with UnsupportedOperationException.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new UnsupportedOperationException(
                    "Must be constructed on main thread!");
        }
    }
}
