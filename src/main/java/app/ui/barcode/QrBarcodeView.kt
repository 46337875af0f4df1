/*
 * QR result view whose init inflates layout_qr_barcode into itself. This supplies the button and
 * image ids that BarcodeLayout finds lazily, and the rest of its behavior comes from that base
 * class.
 */
package app.ui.barcode

import android.content.Context
import android.util.AttributeSet
import viewbinding.viewBinding
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.LayoutQrBarcodeBinding

class QrBarcodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BarcodeLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutQrBarcodeBinding by viewBinding(QrBarcodeInflater(this))

    init {
        inflate(context, R.layout.layout_qr_barcode, this)
    }
}
