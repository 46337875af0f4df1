package templates

import android.content.Context
import android.util.TypedValue
import app.barcode.convert.ActivityResultHelper
import app.barcode.convert.QrRenderParams
import barcode.style.BarcodeStyle
import builders.BuilderHolderD
import qrcode.QrErrorCorrectionLevel
import qrcode.vector.LayoutBuilder
import qrcode.vector.ZenleFenOptions
import util.DimensionUtils

/**
 * Makes the QR drawable options of a stored style, for the template thumbnails. No template
 * locator is used there (null).
 */
class QrCodeRenderer(context: Context, private val templateLocator: Any?) {

    private val styleMapper = ActivityResultHelper(context)

    /**
     * [padding] is the free margin around the code in pixels, taken against a thumbnail side of
     * 100 dp (so 10 dp is a tenth of the side, the margin the renderer gives full-size codes).
     */
    internal fun createVectorOptions(style: BarcodeStyle, padding: Float, level: QrErrorCorrectionLevel): ZenleFenOptions {
        val fraction = padding / DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f)
        return LayoutBuilder().apply {
            QrRenderParams(fraction, level, styleMapper, style, 0f, 0.25f).invoke(BuilderHolderD(this))
        }.build()
    }
}
