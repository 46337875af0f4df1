/*
 * A search row whose icon and caption come from the SearchItem XML attributes at inflation;
 * product lists passed to addContentView are appended to its container in call order.
 */
package com.zenrolio.barcodeplus.ui.view.search

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.LayoutSearchItemBinding
import product.ui.ExpandableProductList
import viewbinding.viewBinding

class SearchItem @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, set, defStyleAttr) {

    private val binding by viewBinding { LayoutSearchItemBinding.bind(this) }

    init {
        inflate(context, R.layout.layout_search_item, this)
        context.obtainStyledAttributes(set, R.styleable.SearchItem, 0, 0).apply {
            // Index 0 holds the icon resource and index 1 the caption, both read before the
            // TypedArray is recycled.
            binding.icon.setImageResource(getResourceId(0, -1))
            binding.text.text = getText(1)
            recycle()
        }
    }

    fun addContentView(view: ExpandableProductList<*>) {
        binding.container.addView(view)
    }
}
