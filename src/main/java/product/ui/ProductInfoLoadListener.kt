/*
 * Coil image request callback that hides the product info progress bar once the image has loaded;
 * start, error and cancel leave the views as they are.
 */
package product.ui

import android.view.View
import coil.request.ImageRequest
import coil.request.ImageResult
import com.zenrolio.barcodeplus.databinding.LayoutProductInfoBinding

class ProductInfoLoadListener(val binding: LayoutProductInfoBinding) :ImageRequest.Listener{
    override fun onStart(request: ImageRequest) {
    }

    override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) {
        binding.progressBar.visibility = View.GONE
    }

    override fun onError(request: ImageRequest, throwable: Throwable) {
    }

    override fun onCancel(request: ImageRequest) {
    }
}
