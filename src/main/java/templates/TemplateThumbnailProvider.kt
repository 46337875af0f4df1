/*
 * Answers image-loader requests whose URI authority is "templates" by drawing a QR code locally.
 * The last path segment names the style. It is rendered at high error correction, sized to the
 * request's target width and height, and returned as an in-memory bitmap.
 */
package templates

import android.content.Context
import barcode.style.toBarcodeStyle
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler
import qrcode.QrErrorCorrectionLevel
import qrcode.vector.QrCodeDrawable
import util.DimensionUtils

class TemplateThumbnailProvider(
    val context: Context,
) : RequestHandler() {

    /**
     * Built on the first load, not when the handler is registered.
     */
    private val renderer by lazy {
        QrCodeRenderer(context, templateLocator = null)
    }

    override fun canHandleRequest(data: Request): Boolean {
        return data.uri.authority == "templates"
    }

    override fun load(request: Request, networkPolicy: Int): RequestHandler.Result {
        // Throws when the URI has no path segment, so the load fails.
        val actionTemplateName = checkNotNull(request.uri.lastPathSegment)
        val templateStyle = actionTemplateName.toBarcodeStyle()
        val options = renderer.createVectorOptions(
            templateStyle,
            DimensionUtils.applyDimension(1, 10.0f),
            QrErrorCorrectionLevel.High
        )
        val drawable = QrCodeDrawable("QR Scanner", options)
        // The fragment's fit() supplies these target dimensions.
        drawable.setBounds(0, 0, request.targetWidth, request.targetHeight)
        return RequestHandler.Result(drawable.bitmap!!, Picasso.LoadedFrom.MEMORY)
    }

    private companion object
}
