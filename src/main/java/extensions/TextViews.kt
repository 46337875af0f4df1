package extensions

import android.content.Context
import android.content.res.ColorStateList
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.scanner3.ColorResolver

/** Sizes the text to fit, from [min] to [max] in steps of [step], all in [unit]. */
fun TextView.setUniformAutoSize(min: Int, max: Int, step: Int, unit: Int) =
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, min, max, step, unit)

/** Turns text autosizing off, so that setTextSize takes effect again. */
fun TextView.clearAutoSize() =
    TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)

/** The colors the theme's [attr] names, or null when the theme has none. */
fun Context.resolveColor(attr: Int): ColorStateList? = ColorResolver.resolveColorStateList(this, attr)
