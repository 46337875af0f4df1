/*
 * Shows a product code read from a scan as one copyable field. The constructor inflates
 * layout_product_result into this LinearLayout, and callers then set the code and a copy handler,
 * both of which go to the binding's resultField.
 */
package app.result

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import viewbinding.viewBinding
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.LayoutProductResultBinding

class ProductResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutProductResultBinding by viewBinding(ProductResultInflater(this))

    init {
        // The layout is attached in init, so every setter below runs against the inflated
        // children.
        inflate(context, R.layout.layout_product_result, this)
    }

    fun setCode(code: String) {
        binding.resultField.setContentOrGone(code)
    }

    fun setOnItemCopyClickListener(listener: (String) -> Unit) {
        binding.resultField.onCopyButtonClickListener = listener
    }
}
