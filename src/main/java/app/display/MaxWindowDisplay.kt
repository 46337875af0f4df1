/*
 * On API 30 and later, reports width and height from the maximum window bounds, which are read
 * anew on each call rather than taken from the metrics captured at construction.
 */
package app.display

import android.content.Context
import android.os.Build

import androidx.annotation.RequiresApi

@Suppress("DEPRECATION")
@RequiresApi(Build.VERSION_CODES.R)
internal class MaxWindowDisplay(context: Context) : DisplayInfo(context) {
    override fun getHeight(): Int {
        return windowManager.maximumWindowMetrics.bounds.height()
    }

    override fun getWidth(): Int {
        return windowManager.maximumWindowMetrics.bounds.width()
    }
}
