package app.util

import android.content.Context
import app.scanner3.ColorResolver

/** The colour the theme's [attr] names, or 0 when the theme has none. */
fun Context.resolveColor(attr: Int): Int = ColorResolver.resolveColor(this, attr)
