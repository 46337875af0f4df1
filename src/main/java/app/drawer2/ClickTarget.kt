package app.drawer2

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.FrameLayout

/**
 * A clickable row holding a switch; a click on the row flips the switch.
 */
open class ClickTarget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    lateinit var switchView: CompoundButton
}
