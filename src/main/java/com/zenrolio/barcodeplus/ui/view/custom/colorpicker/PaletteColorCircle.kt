/*
 * Draws a palette swatch: an outer stroke ring whose radius is animated, a filled inner circle of
 * fixed size and, when the highlighted attribute is set, a faint half-width outline around the
 * inner circle. The fill color, stroke color and highlight flag are read from XML attributes once
 * at construction. toggleSelection flips isChecked and animates the ring radius, which is what
 * makes selection visible. Because radius starts at zero, an unselected circle shows only its
 * filled centre until it is toggled.
 */
package com.zenrolio.barcodeplus.ui.view.custom.colorpicker

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.zenrolio.barcodeplus.R

class PaletteColorCircle @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_FLAGS
) : View(context, attrs, defStyleAttr) {

    /**
     * Public and used by onDraw both at full width for the ring and halved for the highlight
     * outline.
     */
    val strokeWidth: Float by lazy { resources.getDimension(R.dimen.selected_stroke_width) }
    private val innerRadius: Float by lazy { resources.getDimension(R.dimen.pallete_color_circle_small_radius) }
    private val selectedRadius: Float by lazy { resources.getDimension(R.dimen.pallete_color_circle_big_radius) }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    @ColorInt
    var fillColor: Int = Color.WHITE

    @ColorInt
    var strokeColor: Int = Color.BLACK

    /**
     * Starts at 0, so the ring has no visible size until toggleSelection animates it; the animator
     * overwrites it each frame.
     */
    var radius: Float = 0f

    /**
     * Fixed at construction; changing it later requires a new view.
     */
    private val highlighted: Boolean

    init {
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.ColorPickerStyleable_cpv, 0, 0)
        fillColor = attributes.getColor(
            R.styleable.ColorPickerStyleable_cpv_circle_ColorPickerStyleable_cpv_fillColor, Color.WHITE
        )
        strokeColor = attributes.getColor(
            R.styleable.ColorPickerStyleable_cpv_stroke_ColorPickerStyleable_cpv_strokeColor,
            ContextCompat.getColor(context, R.color.lib_blue)
        )
        highlighted =
            attributes.getBoolean(R.styleable.ColorPickerStyleable_cpv_highlighted_ColorPickerStyleable_cpv_highlighted, false)
        attributes.recycle()
    }

    /**
     * Only toggleSelection both flips this and animates; assigning it directly changes neither
     * radius nor drawing.
     */
    var isChecked: Boolean = false

    fun toggleSelection() {

        isChecked = !isChecked

        // Example: if selectedRadius were 20 px, the start radius is 14 px, so checking animates
        // 14→20 and unchecking 20→14, each over 300 ms.
        val selectedStartRadius = selectedRadius * SELECTED_RADIUS_START_RATIO

        val radiusA = if (isChecked) selectedStartRadius else selectedRadius
        val radiusB = if (isChecked) selectedRadius else selectedStartRadius

        ValueAnimator.ofFloat(radiusA, radiusB).apply {
            addUpdateListener {
                radius = it.animatedValue as Float
                // Each animation frame requests a redraw so onDraw picks up the new radius.
                invalidate()
            }
            duration = ANIMATION_DURATION
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        paint.apply {
            style = Paint.Style.STROKE
            color = strokeColor
            strokeWidth = this@PaletteColorCircle.strokeWidth
        }
        // The ring is drawn before the fill, so the filled inner circle covers any part of the
        // ring that lies inside innerRadius.
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
        paint.apply {
            style = Paint.Style.FILL
            color = fillColor
        }
        canvas.drawCircle(width / 2f, height / 2f, innerRadius, paint)
        if (highlighted) {
            paint.apply {
                style = Paint.Style.STROKE
                color = ContextCompat.getColor(context, R.color.black_with_alpha_001)
                // Halved width keeps the highlight outline thinner than the selection ring.
                strokeWidth = this@PaletteColorCircle.strokeWidth / 2f
            }
            canvas.drawCircle(width / 2f, height / 2f, innerRadius, paint)
        }
    }

    companion object {
        private const val SELECTED_RADIUS_START_RATIO = 0.7f
        private const val ANIMATION_DURATION = 300L
        const val DEFAULT_FLAGS = 0
    }
}
