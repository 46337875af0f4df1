/*
 * A ScrollView that reports zero top fading-edge strength, so only the inherited bottom fade can
 * show.
 */
package com.zenrolio.barcodeplus.ui.view.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class NoTopFadingScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ScrollView(context, attrs, defStyle) {


    override fun getTopFadingEdgeStrength(): Float {
        return 0f
    }
}
