/*
 * Compound view that inflates the product info layout into itself and offers setters for its image
 * and title. The image is loaded from a link by Coil, with ProductInfoLoadListener hiding the
 * progress bar on success.
 */
package product.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import viewbinding.viewBinding
import coil.load
import com.zenrolio.barcodeplus.R

class ProductInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding by viewBinding(ProductInfoInflater(this))

    init {
        inflate(context, R.layout.layout_product_info, this)
    }

    fun setProductImageByLink(link: String) {
        binding.productImage.load(link) {
            listener(ProductInfoLoadListener(binding))
        }
    }

    fun setProductTitle(title: String) {
        // Setting the title also makes the product image visible.
        binding.productImage.visibility = View.VISIBLE
        binding.text.text = title
    }
}
