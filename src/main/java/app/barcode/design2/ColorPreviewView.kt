/*
 * A square, selectable tile that draws an ItemDrawer on a rounded card, with a touch ripple, an
 * optional border and a lock dot. onSizeChanged derives contentRect from the padding plus the
 * indicator's shadow padding, then places the lock dot, the ripple and the drawer inside it.
 * onDraw paints the fill, the drawer, the border, the ripple and then the lock dot, in that order.
 * Selection springs the view's elevation and toggles a shadow on the card fill. Nothing is drawn
 * until setPreviewDrawer supplies a drawer, and that call also takes the fill colour, padding and
 * ripple colour from the drawer.
 */
package app.barcode.design2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat as b_2
import androidx.dynamicanimation.animation.SpringForce
import androidx.dynamicanimation.animation.springAnimationOf
import dimensions.dimensionPixelSize
import dimensions.dimensionPixels
import com.zenrolio.barcodeplus.R
import app.drawing.ItemDrawer
import kotlin.math.min

class ColorPreviewView @JvmOverloads constructor(
    context: Context,

    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Becomes the alpha of shadowColor: (255 * 0.28).toInt() gives 71.
         */
        private const val ShadowOpacity = 0.28f
    }

    /**
     * The inset between contentRect and the drawer's bounds, changed only through
     * setContentPadding.
     */
    private var contentPadding = 0f

    /**
     * Stays null until setPreviewDrawer is called, and onDraw returns early while it is null.
     */
    private var previewDrawer: ItemDrawer? = null

    private val indicator = ShadowPaint(
        context = context,
    )

    /**
     * The preferred side length that onMeasure passes to resolveSize for both dimensions.
     */
    private val measuredSize = dimensionPixelSize(69f, 1)

    /**
     * A val with no initializer, so the init block must assign it.
     */
    private val shadowColor: Int
    private val selectedElevation = dimensionPixels(2f, 1)
    private val cornerRadius = dimensionPixels(8f, 1)
    private val contentRect = RectF()

    /**
     * Animates the View's elevation property. A damping ratio of 1 is critically damped, so the
     * value settles without overshoot. A SpringForce is created when none exists so these settings
     * can be applied.
     */
    private val springAnimation = springAnimationOf({ elevation = it }, { elevation }).also {
        if (it.spring == null) {
            it.spring = SpringForce()
        }
        val spring = it.spring
        spring.dampingRatio = 1f
        spring.stiffness = 1500f
    }
    /**
     * The ShapeDrawable is the ripple's mask, with all eight corner radii set to cornerRadius, so
     * the ripple is clipped to the card's rounded shape.
     */
    private val ripple = run {
        val drawable = ShapeDrawable(
            RoundRectShape(
                FloatArray(8) { cornerRadius },
                null,
                null,
            ),
        )
        val color = b_2.getColor(context, R.color.rippleDrawable)
        RippleDrawable(
            ColorStateList.valueOf(color),
            null,
            drawable,
        )
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }
    /**
     * With strokeWidth left at 0, onDraw skips the border, so a caller must set a nonzero width to
     * show it.
     */
    val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        val color = b_2.getColor(context, R.color.dividerColor)
        this.color = color
        style = Paint.Style.STROKE
        strokeWidth = 0f
    }

    init {
        shadowColor = b_2.getColor(context, R.color.dividerColor).let {
            // Keeps the RGB channels of the divider colour and replaces its alpha with 71.
            Color.argb((255 * ShadowOpacity).toInt(), it shr 16 and 0xff, it shr 8 and 0xff, it and 0xff)
        }
    }

    /**
     * The setter invalidates so the lock dot is added or removed on the next draw.
     */
    var locked = false
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (previewDrawer == null) return

        with(contentRect) {
            canvas.drawRoundRect(this, cornerRadius, cornerRadius, fillPaint)
        }

        previewDrawer?.draw(canvas)

        if (borderPaint.strokeWidth != 0f) {
            canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, borderPaint)
        }

        // Drawn after the content and the border so the pressed highlight overlays them.
        ripple.draw(canvas)

        // Drawn last so the lock dot sits above the card, centred at offset with radius
        // gradientHeight.
        if (locked) {
            indicator.apply {
                canvas.drawCircle(offset.x, offset.y, gradientHeight, shadowPaint)
                lazyShadow.value.draw(canvas)
            }
        }
    }

    override fun dispatchSetSelected(selected: Boolean) {
        // The target elevation is selectedElevation when selected and 0 otherwise. The shadow
        // layer goes on fillPaint, so it follows only the card's rounded fill.
        val actualElevation = if (selected) selectedElevation else 0f
        with(fillPaint) {
            if (selected) {
                setShadowLayer(dimensionPixels(4f, 1), 0f, dimensionPixels(2f, 1), shadowColor)
            } else {
                clearShadowLayer()
            }
        }
        springAnimation.animateToFinalPosition(actualElevation)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the spring so it does not go on writing elevation after the view leaves the
        // window.
        springAnimation.cancel()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // resolveSize uses the spec size under EXACTLY, the smaller of measuredSize and the spec
        // size under AT_MOST, and measuredSize under UNSPECIFIED.
        val width = View.resolveSize(measuredSize, widthMeasureSpec)
        val height = View.resolveSize(measuredSize, heightMeasureSpec)

        // Always square: resolved sizes 100 and 50 give 50 by 50.
        val sizeMax = min(width, height)

        setMeasuredDimension(sizeMax, sizeMax)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // This inset is added on every side, leaving room outside the card for the lock dot's
        // shadow.
        val shadowPadding = indicator.padding

        val leftPadding = paddingLeft + shadowPadding
        val topPadding = paddingTop + shadowPadding

        val rightPadding = paddingRight + shadowPadding
        val bottomPadding = paddingBottom + shadowPadding

        contentRect.run {
            set(
                leftPadding.toFloat(),
                topPadding.toFloat(),
                w - rightPadding.toFloat(),
                h - bottomPadding.toFloat(),
            )
        }

        // The shadow padding cancels out, so the dot's circle touches the padded top-right corner.
        // For example, w = 100, paddingRight = 0, shadowPadding = 6 and gradientHeight = 10 give
        // contentRect.right = 94 and dotCenterX = 90.
        val dotCenterX = contentRect.right + shadowPadding - indicator.gradientHeight
        val dotCenterY = contentRect.top - shadowPadding + indicator.gradientHeight

        indicator.offset.set(dotCenterX, dotCenterY)

        // The bounds form a square of side 2 * gradientHeight around the dot centre, truncated to
        // Int.
        indicator.lazyShadow.value.setBounds(
            (dotCenterX - indicator.gradientHeight).toInt(),
            (dotCenterY - indicator.gradientHeight).toInt(),
            (dotCenterX + indicator.gradientHeight).toInt(),
            (dotCenterY + indicator.gradientHeight).toInt(),
        )

        // roundOut expands to integer bounds that fully cover contentRect.
        ripple.bounds = Rect().apply { contentRect.roundOut(this) }

        previewDrawer?.setBounds(
            left = contentRect.left + contentPadding,
            top = contentRect.top + contentPadding,
            right = contentRect.right - contentPadding,
            bottom = contentRect.bottom - contentPadding,
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The hotspot starts the ripple at the touch point. ACTION_UP and ACTION_CANCEL
                // clear the pressed state, and because super.onTouchEvent is still called, the
                // View's normal click handling is kept.
                ripple.setHotspot(event.x, event.y)
                ripple.state = intArrayOf(
                    android.R.attr.state_pressed,
                    android.R.attr.state_enabled,
                )
                invalidate()
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            -> {
                ripple.state = IntArray(0)
                invalidate()
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * If this is called before the first layout, contentRect is still empty, so the drawer's
     * bounds stay provisional until onSizeChanged recomputes them.
     */
    fun setPreviewDrawer(
        drawer: ItemDrawer,
    ) {
        previewDrawer = drawer

        fillPaint.color = drawer.fillColor()

        setContentPadding(drawer.contentPadding())

        ripple.setColor(
            ColorStateList.valueOf(drawer.rippleColor()),
        )

        invalidate()
    }

    fun setContentPadding(padding: Float) {
        contentPadding = padding
        // Reapplies the bounds from the current contentRect so a padding change takes effect
        // without a new layout.
        previewDrawer?.setBounds(
            left = contentRect.left + contentPadding,
            top = contentRect.top + contentPadding,
            right = contentRect.right - contentPadding,
            bottom = contentRect.bottom - contentPadding,
        )
        invalidate()
    }
}
