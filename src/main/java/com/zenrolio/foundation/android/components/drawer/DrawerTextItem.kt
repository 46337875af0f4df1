package com.zenrolio.foundation.android.components.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.CrossPromotionLayoutHolder

/** A text row of the navigation drawer. */
open class DrawerTextItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        /** The drawer layout that holds [view]: the nearest CrossPromotionLayoutHolder above it, or null. */
        @JvmStatic
        fun findDrawerHost(view: View): Any? {
            var parent = view.parent
            while (parent != null) {
                if (parent is CrossPromotionLayoutHolder) return parent
                parent = parent.parent
            }
            return null
        }
    }
}
