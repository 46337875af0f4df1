package screen

import android.app.Activity
import android.util.Size

/** The window size in dp and its long to short side ratio. */
class ScreenMetrics(val sizeDp: Size, val aspectRatio: Float)

fun getScreenMetrics(activity: Activity): ScreenMetrics {
    val metrics = activity.resources.displayMetrics
    val width = (metrics.widthPixels / metrics.density).toInt()
    val height = (metrics.heightPixels / metrics.density).toInt()
    val ratio = maxOf(width, height).toFloat() / minOf(width, height).coerceAtLeast(1)
    return ScreenMetrics(Size(width, height), ratio)
}
