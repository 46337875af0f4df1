/*
 * A ScrollView that never fades its top edge and calls an optional no-argument callback on every
 * scroll-position change.
 */
package com.zenrolio.foundation.android.userinteraction.component

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class BottomFadingEdgeScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    var onScrollListener: (() -> Unit)? = null

    // Only the bottom edge fades
    override fun getTopFadingEdgeStrength(): Float = 0f

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Runs after super for every change, including programmatic scrolls; with no listener set,
        // nothing is called.
        onScrollListener?.invoke()
    }
}
