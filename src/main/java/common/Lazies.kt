package common

import android.util.DisplayMetrics

/** A value made on first read, on the main thread only. */
fun <T> lazyValue(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

/** [px] pixels in dp of [metrics]. */
fun pxToDp(px: Int, metrics: DisplayMetrics): Float = px / metrics.density
