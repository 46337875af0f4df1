/*
 * Product barcode result view. Its init inflates layout_product_barcode into itself, supplying the
 * ids the base class looks up, and setCode writes the code string into the layout's barcodeText
 * view.
 */
package app.ui.barcode

import android.content.Context
import android.util.AttributeSet
import viewbinding.viewBinding
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.LayoutProductBarcodeBinding

class ProductBarcodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BarcodeLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutProductBarcodeBinding by viewBinding(ProductBarcodeInflater(this))

    init {
        inflate(context, R.layout.layout_product_barcode, this)
    }

    fun setCode(code: String) {
        binding.barcodeText.text = code
    }
}
