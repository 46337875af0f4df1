/*
 * A clickable card that shows the latest batch-scanned code. It inflates its layout into itself
 * and reaches the two image views and the badge through view binding. addScannedCode puts a new
 * code's bitmap into both images, and applyStrokeStyle gives both a white outline. setBadgeLabel
 * passes a count to the badge and hides the whole card when the count is zero. The background is a
 * ripple clipped to a rounded rectangle.
 */
package com.zenrolio.barcodeplus.ui.view.preview

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.LayoutBatchScanPreviewBinding
import app.scanner.NewCodeScannedEvent
import app.scanner.ScanEvent
import com.google.android.material.imageview.ShapeableImageView

class BatchScanPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is lazy, so it is created after init has inflated the layout into this view;
     * bind looks up views that are already children of this.
     */
    private val binding: LayoutBatchScanPreviewBinding by lazy { LayoutBatchScanPreviewBinding.bind(this) }
    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and system display metrics are used. At density 2.0
     * the 4dp stroke comes out as 8px.
     */
    private val strokeWidth = TypedValue.applyDimension(1, 4F, Resources.getSystem().displayMetrics)
    private val strokeColor = ColorStateList.valueOf(Color.WHITE)

    init {
        inflate(context, R.layout.layout_batch_scan_preview, this)
        isClickable = true
        isFocusable = true
        background = createRippleBackground()
    }

    fun getScannedImagePreviewAnimating(): ShapeableImageView = binding.imageOne

    fun getScannedImagePreviewStatic(): ShapeableImageView = binding.imageTwo

    fun applyStrokeStyle() {
        getScannedImagePreviewStatic().apply {
            strokeColor = this@BatchScanPreview.strokeColor
            strokeWidth = this@BatchScanPreview.strokeWidth
            clipToOutline = true
        }
        getScannedImagePreviewAnimating().apply {
            strokeColor = this@BatchScanPreview.strokeColor
            strokeWidth = this@BatchScanPreview.strokeWidth
            clipToOutline = true
        }
    }

    fun setBadgeLabel(label: Int) {
        binding.badge.setLabel(label)
        // Only zero changes visibility here. No branch sets the card visible again, so a later
        // non-zero label leaves it invisible unless the caller shows it.
        if (label == 0) {
            visibility = INVISIBLE
        }
    }

    /** A new code shows its bitmap; a repeat leaves the preview as it is. */
    fun addScannedCode(event: ScanEvent) {
        if (event is NewCodeScannedEvent) {
            getScannedImagePreviewAnimating().setImageBitmap(event.bitmap)
            getScannedImagePreviewStatic().setImageBitmap(event.bitmap)
        }
    }

    private fun createRippleBackground(): RippleDrawable {
        val background = ContextCompat.getColor(context, R.color.batch_scan_item_background)
        val radius = TypedValue.applyDimension(1, 8F, Resources.getSystem().displayMetrics)
        // Eight radii, an x and a y for each corner, all the same value. The null inset and inner
        // radii give a solid rounded shape.
        val contentDrawable = ShapeDrawable(RoundRectShape(FloatArray(8) { radius }, null, null))
        // The shape is passed as the mask, not the content. The ripple, drawn in the item
        // background colour, is clipped to the rounded corners, and nothing is drawn while idle.
        return RippleDrawable(ColorStateList.valueOf(background), null, contentDrawable)
    }

}
