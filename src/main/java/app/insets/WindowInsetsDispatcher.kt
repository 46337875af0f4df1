/*
 * Forwards each window insets dispatch to a callback, converted to WindowInsetsCompat and passed
 * along with a fixed state value, then returns the platform insets as received.
 */
package app.insets

import android.view.View
import android.view.WindowInsets
import app.config2.WindowInsetsCompat
import callbacks.InsetsCallback

class WindowInsetsDispatcher(
    val callback: InsetsCallback,
    val state: ColorPart,
) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        callback(view, WindowInsetsCompat.toWindowInsetsCompat(null, insets), state)
        return insets
    }
}
