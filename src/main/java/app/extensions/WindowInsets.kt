package app.extensions

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.insets.InitialPadding
import viewutils.applyWindowInsetsAsPadding

/** Calls block with each dispatch of window insets to this view, and asks for one now. */
fun View.doOnApplyWindowInsets(block: (WindowInsetsCompat, View) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        block(insets, view)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

/**
 * The screens' form with the view, each dispatch of window insets and the view's padding before
 * any insets (as viewutils.applyWindowInsetsAsPadding).
 */
fun View.doOnApplyWindowInsets(block: (View, WindowInsetsCompat, InitialPadding) -> Any) =
    applyWindowInsetsAsPadding(block)
