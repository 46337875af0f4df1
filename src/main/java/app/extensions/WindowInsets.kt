package app.extensions

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Calls block with each dispatch of window insets to this view, and asks for one now. */
fun View.doOnApplyWindowInsets(block: (WindowInsetsCompat, View) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        block(insets, view)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}
