package viewutils

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.insets.InitialPadding

/**
 * Calls apply with the view, each new window insets and the padding the view had before, so the
 * padding can be set from the insets without adding up.
 */
fun View.applyWindowInsetsAsPadding(apply: (View, WindowInsetsCompat, InitialPadding) -> Any) {
    val initial = InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        apply(view, insets, initial)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}
