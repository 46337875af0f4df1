/*
 * A FrameLayout that asks for its parent's full width and only the height its content needs.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class FullWidthFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        // These are the defaults. A parent that adds this view with its own layout params replaces
        // them.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }
}
