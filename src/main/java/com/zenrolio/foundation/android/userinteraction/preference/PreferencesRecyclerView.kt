/*
 * A RecyclerView for preference lists with its horizontal scrollbar turned off; when its adapter
 * is cleared, the old adapter stays attached for 300 ms before null reaches the superclass.
 */
package com.zenrolio.foundation.android.userinteraction.preference

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.foundation.android.userinteraction.R

internal class PreferencesRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.preferenceRecyclerViewStyle,
) : RecyclerView(context, attrs, defStyleAttr) {
    init {
        isHorizontalScrollBarEnabled = false
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // A non-null adapter is passed to the superclass at once.
        if (adapter != null) {
            super.setAdapter(adapter)
        } else {
            // Clearing the adapter is delayed instead of done right away.
            postDelayed({ super.setAdapter(null) }, 300)
        }
    }
}
