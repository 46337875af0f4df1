/*
 * Custom-drawn promo card whose appearance comes from one shared ChartParams. ChartRenderer, held
 * as layoutManager, computes geometry and paints from those params, and PromoRenderer draws the
 * result. onMeasure fits the layout's intWidth into the width spec and derives the height as width
 * divided by params.scale. onSizeChanged passes the padded bounds to the layout and lays it out
 * again. setConfig swaps the config, rebuilds the rounded ripple background and relays out before
 * invalidating.
 */
package app.chart

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zenrolio.barcodeplus.R

/**
 * A view that displays a promotional item with an icon, text and a label.
 */
class PromoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The same instance is handed to both helpers below, so assigning params.config is seen by all
     * three objects.
     */
    private val params = ChartParams()
    private val layoutManager = ChartRenderer(params)
    private val renderer = PromoRenderer(params, layoutManager)

    init {
        // Built from params.getCornerRadii() at construction time. setConfig rebuilds it so new radii
        // take effect.
        background = createBackground()
        isClickable = true
        isFocusable = true
    }

    /**
     * The content layer is null, so this drawable shows only the press ripple. The shape serves as
     * the mask limiting it to the current corner radii.
     */
    fun createBackground(): RippleDrawable {
        val shape = RoundRectShape(params.getCornerRadii(), null, null)
        val drawable = ShapeDrawable(shape)
        val origColor = ContextCompat.getColor(context, R.color.ripple)
        val pressedColor = ColorStateList.valueOf(origColor)

        return RippleDrawable(pressedColor, null, drawable)
    }

    /**
     * The promo is painted first, then super.draw paints the ripple background over it.
     */
    override fun draw(canvas: Canvas) {
        renderer.drawPromo(canvas)
        super.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = layoutManager.intWidth
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)

        // For example, with a desired width of 300 px, AT_MOST 200 gives 200, EXACTLY 250 gives
        // 250 and UNSPECIFIED gives 300.
        val width =
                when (widthSpecMode) {
                    MeasureSpec.EXACTLY -> widthSpecSize
                    MeasureSpec.AT_MOST ->
                            if (desiredWidth > widthSpecSize) {
                                widthSpecSize
                            } else {
                                desiredWidth
                            }
                    else -> desiredWidth
                }

        // The height follows the width through the aspect factor and is truncated. For example,
        // width 300 with a scale of 3 gives 100.
        val height = (width / params.scale).toInt()
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        // Applies the same spec rules as the width, so an exact or smaller limit overrides the
        // derived height.
        val finalHeight =
                when (heightSpecMode) {
                    MeasureSpec.EXACTLY -> heightSpecSize
                    MeasureSpec.AT_MOST ->
                            if (height > heightSpecSize) {
                                heightSpecSize
                            } else {
                                height
                            }
                    else -> height
                }
        setMeasuredDimension(width, finalHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The bounds exclude padding, so the card content is drawn inside the padded area.
        layoutManager.setBounds(
                paddingLeft.toFloat(),
                paddingTop.toFloat(),
                (w - paddingRight).toFloat(),
                (h - paddingBottom).toFloat()
        )
        layoutManager.layoutContent()
    }

    /**
     * Updates the promotional configuration, rebuilds the background and layout, and invalidates the view.
     */
    fun setConfig(config: PromoConfig) {
        // layoutContent reuses the bounds set in onSizeChanged, and no requestLayout is made, so
        // the measured size stays as it was.
        params.config = config
        background = createBackground()
        layoutManager.layoutContent()
        invalidate()
    }

    companion object {
        /** Whether the promo may be shown now: see [PromoVisibility]. */
        @JvmStatic
        fun isPromoEligible(): Boolean = PromoVisibility.isPromoEligible()
    }
}
