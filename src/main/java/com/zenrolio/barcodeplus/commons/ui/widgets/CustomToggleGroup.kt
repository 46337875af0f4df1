/*
 * Lays out a horizontal row of equal-width toggle buttons, one for each item, where at most one
 * button is checked by position. setItems rebuilds the row and reports index 0 as the starting
 * choice. A click only passes its index to onToggleItemClickListener, so the caller must call
 * checkIndex to move the checked state.
 */
package com.zenrolio.barcodeplus.commons.ui.widgets

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.children
import com.zenrolio.barcodeplus.R
import com.google.android.material.button.MaterialButton
import app.item.Item
import kotlin.math.roundToInt
import kotlin.sequences.Sequence

class CustomToggleGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    var onToggleItemClickListener: (index: Int) -> Unit = {}

    /**
     * Rebuilt from children on every access; only MaterialButton children are counted, so indices
     * passed to checkIndex count only those.
     */
    private val buttons: Sequence<MaterialButton>
        get() = children.filterIsInstance<MaterialButton>()

    init {
        orientation = HORIZONTAL
    }

    fun checkIndex(index: Int) {
        // Set each button's selected state, true if index is equal to the buttons index
        for ((i, button) in buttons.withIndex()) {
            // An index outside the button range unchecks every button.
            button.isChecked = i == index
        }
    }

    fun setItems(items: List<Item>) {
        // Remove possible old items
        removeAllViews()

        // Add each new item as a selectable button
        items.forEachIndexed { i, item ->
            val buttonItem = LayoutInflater.from(context).inflate(R.layout.view_toggle_button, null) as Button
            buttonItem.id = View.generateViewId()

            // A width of 0 with weight 1 splits the row evenly; for example, three items get a
            // third each, minus margins.
            val layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
            layoutParams.weight = 1f

            // Adds a 12dp gap before every button except the first, converted with the system
            // display metrics rather than this view's context.
            if (i != 0) layoutParams.marginStart =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics
                ).roundToInt()

            buttonItem.layoutParams = layoutParams
            buttonItem.text = item.text
            buttonItem.setOnClickListener {
                onToggleItemClickListener(i)
            }
            addView(buttonItem)
        }

        // Selects index 0
        checkIndex(0)
        // Fires even for an empty list, and only reaches a listener assigned before setItems is
        // called.
        onToggleItemClickListener(0)
    }
}
