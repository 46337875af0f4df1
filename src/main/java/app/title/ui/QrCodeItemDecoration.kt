/*
 * Draws a QR code preview over the top of a RecyclerView, on a background band whose height and
 * scale follow a SliderState's progress, with a divider strip below it. The preview view is
 * painted by hand, so SliderState callbacks set its drawable and size through QrCodeViewCallback,
 * and onDrawOver draws it straight onto the canvas.
 */
package app.title.ui

import android.content.Context
import android.graphics.Canvas
import androidx.core.graphics.withScale
import androidx.core.graphics.withTranslation
import androidx.recyclerview.widget.RecyclerView
import app.barcode.design.SliderState
import app.barcode.design.SquareImageView
import utils.dpToPx

internal class QrCodeItemDecoration(
    val context: Context,
    private val qrCodeDrawableViewHolder: SliderState
) : RecyclerView.ItemDecoration() {

    private val backgroundPaint by lazy(
        LambdaAdapter(this, 0)
    )
    private val dividerPaint by lazy(
        LambdaAdapter(this, 1)
    )
    val qrCodeView: SquareImageView
    private val dividerHeight: Float

    init {
        qrCodeView = SquareImageView(context)
        dividerHeight = 24.0f.dpToPx()
        qrCodeDrawableViewHolder.setValueProgressChangeListener(
            QrCodeViewCallback(
                this,
                0
            )
        )
        qrCodeDrawableViewHolder.setValueChangeListener(
            QrCodeViewCallback(
                this,
                1
            )
        )
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val width = parent.measuredWidth.toFloat()
        val desiredHeight =
            qrCodeDrawableViewHolder.padding + qrCodeDrawableViewHolder.progress
        // Example: padding 16, progress 150 and max 300 give a band 166 tall and a scale of 0.5.
        val scale =
            (qrCodeDrawableViewHolder.progress / qrCodeDrawableViewHolder.max).coerceIn(
                0.0f,
                1.0f
            )
        canvas.drawRect(0.0f, 0.0f, width, desiredHeight, backgroundPaint)
        val startX = (canvas.width - qrCodeView.width) / 2.0f
        canvas.withTranslation(startX, qrCodeDrawableViewHolder.padding) {
            val startY = qrCodeView.width * 0.5f
            // The pivot sits at the view's horizontal centre and top edge, so shrinking keeps the
            // code centred and anchored just below the padding.
            canvas.withScale(scale, scale, startY, 0.0f) {
                qrCodeView.draw(this)
            }
        }
        // Starting one pixel above the band's bottom makes the divider overlap the band by a
        // pixel, leaving no gap.
        canvas.withTranslation(0.0f, desiredHeight - 1) {
            canvas.drawRect(0.0f, 0.0f, width, dividerHeight, dividerPaint)
        }
    }
}
