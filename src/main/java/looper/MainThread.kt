/*
 * Holds the main Looper and its thread, both read once when the object is first accessed.
 */
package looper

import android.os.Looper

object MainThread {
    @JvmField
    val mainLooper: Looper = Looper.getMainLooper();

    @JvmField
    val mainThread: Thread = mainLooper.thread;
}
