package app.config2

import android.content.Context

/** A tablet: the smallest screen width is at least 600dp. */
fun Context.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600
