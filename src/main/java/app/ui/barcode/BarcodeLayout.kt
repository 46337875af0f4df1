/*
 * Base view for barcode result screens. It finds the copy, save and share buttons and three
 * barcode image views by id in whatever layout a subclass inflates, and it wires the three buttons
 * to caller actions. Each view is looked up lazily once and then cached, so the first access must
 * come after a layout containing that id has been inflated.
 */
package app.ui.barcode

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import coil.imageLoader
import coil.request.ImageRequest
import coil.target.ImageViewTarget
import com.zenrolio.barcodeplus.R
import ui.result.ResultFunction
import ui.result.ResultItemAction

abstract class BarcodeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The !! throws on first access if the id is missing. The typed getters below cast on every
     * read and throw if the view is not an ImageView.
     */
    private val copyButtonHolder by lazy<View> { findViewById<View>(R.id.copy_button)!! }
    private val saveButtonHolder by lazy<View> { findViewById<View>(R.id.save_button)!! }
    private val shareButtonHolder by lazy<View> { findViewById<View>(R.id.share_button)!! }
    private val generatedBarcodeHolder by lazy<View> { findViewById<View>(R.id.generated_barcode)!! }
    private val photoBarcodeHolder by lazy<View> { findViewById<View>(R.id.photo_barcode)!! }
    private val brokenBarcodeHolder by lazy<View> { findViewById<View>(R.id.broken_barcode)!! }

    fun setClickListeners(
        onCopyClick: ResultItemAction,
        onSaveClick: ResultFunction,
        onShareClick: ResultItemAction
    ) {
        copyButton.setOnClickListener { onCopyClick() }
        saveButton.setOnClickListener { onSaveClick() }
        shareButton.setOnClickListener { onShareClick() }
    }

    val brokenBarcodeView: ImageView
        get() = brokenBarcodeHolder as ImageView

    val copyButton: ImageView
        get() = copyButtonHolder as ImageView

    val generatedBarcodeView: ImageView
        get() = generatedBarcodeHolder as ImageView

    val photoBarcodeView: ImageView
        get() = photoBarcodeHolder as ImageView

    val saveButton: ImageView
        get() = saveButtonHolder as ImageView

    val shareButton: ImageView
        get() = shareButtonHolder as ImageView

    /**
     * Clears the broken-barcode image, then hands the bitmap to Coil, which sets it on the
     * generated view asynchronously rather than before this method returns.
     */
    fun setGeneratedBarcode(codeBitmap: Bitmap) {
        brokenBarcodeView.setImageDrawable(null)
        with(generatedBarcodeView) {
            val imageLoader = context.imageLoader
            val request = ImageRequest.Builder(context)
                .data(codeBitmap)
                .target(ImageViewTarget(this@with))
                .build()
            imageLoader.enqueue(request)
        }
    }
}
