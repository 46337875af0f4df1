package app.chart

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenrolio.barcodeplus.R
import app.barcode.design.dimensionToPixelSize
import app.barcode.design.dimensionToPixels
import app.scanner3.ColorResolver
import kotlin.math.roundToInt

/**
 * A banner view that displays a promotional message and a button to get the Pro version.
 */
class PromoBannerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Exposed to callers. onLayout also reads its measured width to decide whether to shrink the
     * text.
     */
    val button: TextView
    val descriptionText: TextView

    init {
        // Resolved from the theme attribute, while the container uses the color resource of the
        // same name, so the two can differ.
        val colorPrimary = ColorResolver.resolveColor(context, R.attr.colorPrimary)

        // Rounded corners
        val cornerRadius = 8f.dimensionToPixels(TypedValue.COMPLEX_UNIT_DIP)

        // Eight values give an x and y radius per corner. All are equal, so every corner is
        // rounded.
        val buttonRadii = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius)

        val containerColor = ContextCompat.getColor(context, R.color.colorPrimary)

        val containerCornerRadius = 8f.dimensionToPixels(TypedValue.COMPLEX_UNIT_DIP)
        // RoundRectShape order is top-left, top-right, bottom-right, bottom-left. Here the top
        // corners are square and the bottom corners are rounded.
        val containerRadii = floatArrayOf(
            0f, 0f, 0f, 0f,
            containerCornerRadius, containerCornerRadius, containerCornerRadius, containerCornerRadius
        )

        button = TextView(context).apply {
            isClickable = true
            typeface = Typeface.create("sans-serif-light", Typeface.BOLD)
            setText(R.string.scanner_get_pro)
            setTextColor(Color.WHITE)
            // setTextSize(float) takes scaled pixels, so this is 14 sp and follows the font scale.
            setTextSize(14f)
            gravity = Gravity.CENTER
            val buttonHorizontalPadding = 10f.dimensionToPixelSize(TypedValue.COMPLEX_UNIT_DIP)
            val buttonVerticalPadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics
            ).roundToInt()
            setPadding(buttonHorizontalPadding, buttonVerticalPadding, buttonHorizontalPadding, buttonVerticalPadding)
        }

        val textColor = ContextCompat.getColor(context, R.color.materialGrey100)
        descriptionText = TextView(context).apply {
            typeface = Typeface.create("sans-serif-light", Typeface.BOLD)
            setTextColor(textColor)
            // Joined with the default ", " separator. The last two parts are lowercased.
            text = listOf(
                context.getString(R.string.app_name),
                context.getString(R.string.scanner_qrit).lowercase(),
                context.getString(R.string.free_promo_action).lowercase()
            ).joinToString()
            textSize = 14f
        }

        // Root container setup
        isClickable = true
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        background = createRippleBackground(containerRadii, containerColor)

        // Button background setup (a ripple drawable for interaction feedback)
        button.background = createRippleBackground(buttonRadii, colorPrimary)

        val verticalPadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
        ).roundToInt()
        // Each side gets the sum of the inflated left and right padding. For example, 4 and 6 give
        // 10 on both sides.
        val targetPadding = paddingLeft + paddingRight
        // Any vertical padding from attributes is replaced by 10 dp.
        setPadding(targetPadding, verticalPadding, targetPadding, verticalPadding)

        // Layout parameters for the description text to take up available space
        val descriptionParams = LayoutParams(
            0,
            LayoutParams.WRAP_CONTENT,
            1f
        ).apply {
            // Zero width with weight 1 lets the text take whatever width the button leaves, so
            // long text wraps rather than pushing the button out.
            marginStart = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 14f, Resources.getSystem().displayMetrics
            ).roundToInt()
            marginEnd = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
            ).roundToInt()
        }
        addView(descriptionText, descriptionParams)

        // Layout parameters for the button content, giving it the necessary space
        val buttonParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            marginEnd = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 14f, Resources.getSystem().displayMetrics
            ).roundToInt()
        }
        // Added after the text, so the button sits at the end of the horizontal row.
        addView(button, buttonParams)
    }

    /**
     * Creates a ripple drawable with specified rounded corners and a solid background color.
     *
     * @param radii The radii for each of the eight corners.
     * @param bgColor The solid background color.
     * @return A new [RippleDrawable].
     */
    fun createRippleBackground(radii: FloatArray, bgColor: Int): RippleDrawable {
        val shape = RoundRectShape(radii, null, null)
        val shapeDrawable = ShapeDrawable(shape).apply {
            paint.color = bgColor
        }
        // One shape instance serves as both content and mask, so the ripple stays inside the
        // rounded corners.
        val rippleMask = ShapeDrawable(shape) // Mask limiting the ripple to the shape
        val rippleColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ripple))
        return RippleDrawable(rippleColor, shapeDrawable, rippleMask)
    }

    /**
     * Checks whether the button takes more than 30 % of the view's width and, if so, shrinks it.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // For example, a 330 px button in a 1000 px banner gives 0.33 and shrinks the text. A zero
        // banner width gives Infinity, or NaN if the button is also zero, and NaN fails the check.
        if (button.measuredWidth.toFloat() / measuredWidth > 0.3f) {
            // Posted so the size does not change in the middle of layout. The change causes
            // another layout pass, and nothing here ever restores 14 sp.
            post {
                button.textSize = 12f
            }
        }
    }

    /**
     * Sets a click listener on the promotional button.
     */
    fun setGetProButtonClickListener(listener: View.OnClickListener) {
        button.setOnClickListener(listener)
    }
}
