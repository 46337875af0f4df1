/*
 * A debug overlay that shows one line of text for the banner's latest state, prefixed with a
 * running count of setStatus calls; tapping it hides it with GONE.
 */
package app.ads2

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.TextView
import kotlin.math.roundToInt

class DebugStatusView(context: Context) : FrameLayout(context) {

    private val statusText: TextView
    /**
     * Counts every setStatus call since creation, whatever the state passed.
     */
    private var requestCount: Int = 0

    companion object {
        const val DEFAULT_STATE: Int = 0
    }

    init {
        this.isClickable = true
        this.setOnClickListener { visibility = GONE }
        val tv = TextView(context)
        tv.textSize = 16.0f
        tv.setTextColor(-1)
        val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).roundToInt()
        tv.setPadding(pad, pad, pad, pad)
        tv.setBackground(ColorDrawable(-1442840576))
        statusText = tv
        addView(statusText, FrameLayout.LayoutParams(-2, -2))
        statusText.setText("(0) Ready..." as CharSequence)
    }

    fun setStatus(state: BannerState, provider: String?) {
        requestCount++
        statusText.setText(
            when (state.ordinal) {
                0 -> "(" + requestCount + ") Showing ad for: " + provider
                1 -> "(" + requestCount + ") Requesting..."
                2 -> "(" + requestCount + ") Failed to load ad"
                else -> throw NoWhenBranchMatchedException()
            }
        )
    }
}
