/*
 * Draws a count badge as a white circle with a centred number, clamped to 0 to 99. setLabel clamps
 * the value, measures the text bounds again and asks for a redraw. onDraw then uses those bounds
 * to place the baseline. onMeasure requests twice badgeDiameter on each axis unless the parent
 * fixes the size.
 */
package com.zenrolio.barcodeplus.ui.view.preview

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.zenrolio.barcodeplus.R
import kotlin.math.abs
import kotlin.math.min

class BatchScanPreviewBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 12dp converted to pixels and truncated. It serves as the circle radius, so the circle is
     * 24dp across while onMeasure requests 28dp.
     */
    private val radius = TypedValue.applyDimension(1, 12f, Resources.getSystem().displayMetrics).toInt()
    /**
     * onMeasure doubles this value, so the default view size is 28dp on each side.
     */
    private val badgeDiameter = TypedValue.applyDimension(1, 14f, Resources.getSystem().displayMetrics).toInt()
    private val circleRadius = radius
    private var labelText: String = "1"
    private val backgroundPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }
    private val textBounds = Rect()
    private val textPaint: Paint = Paint().apply {
        // Medium weight (500) of the default family.
        typeface = Typeface.create(Typeface.DEFAULT, 500, false)
        color = ContextCompat.getColor(context, R.color.badgeTextColor)
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12f,
            Resources.getSystem().displayMetrics
        )
    }

    init {
        textPaint.getTextBounds(labelText, 0, labelText.length, textBounds)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(width * 0.5f, height * 0.5f, circleRadius.toFloat(), backgroundPaint)
        // Baseline that centres the measured text bounds vertically
        val textBottom = canvas.height - (canvas.height - textBounds.height()) * 0.5f - abs(textBounds.bottom)
        // Worked example: with a canvas height of 56 and text bounds top -17, bottom 1 (height
        // 18), the baseline is 56 − 19 − 1 = 36. The text then spans 19 to 37, leaving 19px above
        // and below.
        canvas.drawText(labelText, width * 0.5f, textBottom, textPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wMode = MeasureSpec.getMode(widthMeasureSpec)
        var wSize = MeasureSpec.getSize(widthMeasureSpec)
        val hMode = MeasureSpec.getMode(heightMeasureSpec)
        var hSize = MeasureSpec.getSize(heightMeasureSpec)
        val w = badgeDiameter * 2
        val h = badgeDiameter * 2
        // AT_MOST caps the wanted size at the limit, EXACTLY keeps the parent's size, and
        // UNSPECIFIED takes the wanted size. At density 2, w is 56, and AT_MOST 40 gives 40.
        when (wMode) {
            MeasureSpec.AT_MOST -> wSize = min(w, wSize)
            MeasureSpec.EXACTLY -> {}
            else -> wSize = w
        }
        when (hMode) {
            MeasureSpec.AT_MOST -> hSize = min(h, hSize)
            MeasureSpec.EXACTLY -> {}
            else -> hSize = h
        }

        setMeasuredDimension(wSize, hSize)
    }

    fun setLabel(label: Int) {
        // For example, 150 shows "99" and -3 shows "0". Nothing in the text marks that a value was
        // capped.
        when {
            label < 0 -> setBadgeLabel(0)
            label > 99 -> setBadgeLabel(99)
            else -> setBadgeLabel(label)
        }
        // onDraw centres the text using these bounds. They are first measured for the initial "1"
        // when the view is created.
        textPaint.getTextBounds(labelText, 0, labelText.length, textBounds)
        // invalidate is enough here, with no requestLayout, because onMeasure never reads the
        // label.
        invalidate()
    }

    private fun setBadgeLabel(label: Int) {
        labelText = label.toString()
    }

}
