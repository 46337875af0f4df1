package util

import android.widget.TextView
import androidx.core.widget.TextViewCompat

/** Turns off auto-sizing of the text, so that a text size set afterwards stays. */
fun TextView.disableAutoSize() {
    TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
}
