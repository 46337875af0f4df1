/*
 * Inflates a fixed layout into this ConstraintLayout and fills its title and subtitle from two XML
 * attributes, using empty text when an attribute is absent.
 */
package com.zenrolio.barcodeplus.ui.view.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.withStyledAttributes

import com.zenrolio.barcodeplus.R

class EmptyListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {


    /**
     * Both lookups run lazily on first access, which is in the init block after inflation; the !!
     * throws if the inflated layout lacks either id.
     */
    val title: TextView by lazy { findViewById<TextView>(R.id.title)!! }
    val subTitle: TextView by lazy { findViewById<TextView>(R.id.sub_title)!! }


    init {
        inflate(context, R.layout.view_empty_list, this)

        context.withStyledAttributes(attrs, R.styleable.EmptyListView) {
            this@EmptyListView.title.text = getString(R.styleable.EmptyListView_emptyListTitle).orEmpty()
            this@EmptyListView.subTitle.text = getString(R.styleable.EmptyListView_emptyListSubTitle).orEmpty()
        }
    }
}
