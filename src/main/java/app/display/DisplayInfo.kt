/*
 * Reports the display size in pixels. The WindowManager is fetched once at construction, and a
 * missing service throws IllegalStateException. getRealMetrics also fills metrics at construction,
 * so getHeight and getWidth return that captured size, which subclasses may override.
 */
package app.display

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

import androidx.core.content.ContextCompat

@Suppress("DEPRECATION")
internal open class DisplayInfo(val context: Context) {
    val windowManager: WindowManager =
        ContextCompat.getSystemService(context, WindowManager::class.java)
            ?: error("The service WindowManager could not be retrieved.")

    val metrics: DisplayMetrics = DisplayMetrics().also {
        windowManager.defaultDisplay.getRealMetrics(it)
    }

    open fun getHeight(): Int {
        return metrics.heightPixels
    }

    open fun getWidth(): Int {
        return metrics.widthPixels
    }
}
