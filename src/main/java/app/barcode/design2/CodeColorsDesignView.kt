/*
 * Shows a code's color editor: a color mode picker and four tappable rows for background, dots,
 * position marker border and position marker center, each with a color preview. The constructor
 * inflates the layout into this view, then labels the rows and gives each one a rounded ripple.
 * Callers push state through setCodePartColorStyles, which shows or hides rows and low contrast
 * markers by mode, and register listeners that turn taps into a ColorMode or a ColorPart.
 */
package app.barcode.design2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import util.DimensionUtils
import barcode.color.ColorMode
import compat.ColorCompat
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.LayoutCodeColorsDesignBinding

internal class CodeColorsDesignView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The separator and every ripple mask share this value, so they keep the same rounding.
     */
    private val cornerRadius = DimensionUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f)

    /**
     * Lazy so that bind first runs in init, after the inflate call has attached the child views it
     * looks up.
     */
    private val binding: LayoutCodeColorsDesignBinding by lazy { LayoutCodeColorsDesignBinding.bind(this) }

    init {
        // Must come before any binding access; with attachToRoot true, the layout's views become
        // children of this ConstraintLayout.
        checkNotNull(LayoutInflater.from(context).inflate(R.layout.layout_code_colors_design, /* root = */this, /* attachToRoot = */true))

        binding.colorModePicker.syncButtonTextSizes()

        // Eight radii give the x and y radius of each of the four corners, all equal here.
        binding.separator.background = ShapeDrawable(RoundRectShape(FloatArray(8) { cornerRadius }, null, null)).apply {
            setTint(/* tintColor = */ColorCompat.getColor(context, R.color.color_el_stroke))
        }

        binding.colorPartTwo.codePartItemName.setText(R.string.qr_edit_part_dots)
        binding.colorPartThree.codePartItemName.setText(R.string.qr_frame_border_color)
        binding.colorPartFour.codePartItemName.setText(R.string.qr_frame_center_color)
        binding.colorPartOne.codePartItemName.setText(R.string.qr_background)

        // Each row gets its own ripple instance, because a drawable keeps its callback and state
        // for a single view.
        binding.colorPartTwo.rootView.background = createRippleDrawable()
        binding.colorPartThree.rootView.background = createRippleDrawable()
        binding.colorPartFour.rootView.background = createRippleDrawable()
        binding.colorPartOne.rootView.background = createRippleDrawable()
    }

    private fun createRippleDrawable(): RippleDrawable {
        val rippleColor = ColorCompat.getColor(context, R.color.color_el_ripple_dark)

        // With no content layer, the mask only clips the ripple to the rounded rectangle and is
        // not drawn itself, so an idle row shows nothing.
        val shape = RoundRectShape(/* outerRadii = */FloatArray(8) { cornerRadius }, /* inset = */null, /* innerRadii = */null)
        val mask = ShapeDrawable(shape)
        return RippleDrawable(/* color = */ColorStateList.valueOf(/* color = */rippleColor), /* content = */null, /* mask = */mask)
    }

    /**
     * Each visibility is recomputed from the given styles on every call, so no earlier state
     * carries over.
     */
    fun setCodePartColorStyles(styles: CodePartColorStyles) {
        val colorMode = styles.colorMode

        binding.colorModePicker.setColorMode(mode = colorMode)

        // Border and center color rows are hidden in FULL mode
        val partsVisibility = if (colorMode != ColorMode.FULL) View.VISIBLE else View.GONE
        binding.colorPartThree.rootView.visibility = partsVisibility
        binding.separatorTop.visibility = partsVisibility
        binding.colorPartFour.rootView.visibility = partsVisibility
        binding.separatorBottom.visibility = partsVisibility

        binding.colorPartTwo.colorPreview.setColorStyle(styles.codePartCode)
        binding.colorPartThree.colorPreview.setColorStyle(styles.codePartPositionMarkerBorder)
        binding.colorPartFour.colorPreview.setColorStyle(styles.codePartPositionMarkerCenter)
        binding.colorPartOne.colorPreview.setColorStyle(styles.codePartBackground)

        val lowContrastCodeParts = styles.lowContrastCodeParts

        // The group shows whenever any part has low contrast, in any mode, but the row markers
        // below appear only in PARTS mode. For example, FULL mode with CODE listed shows the group
        // and no marker; PARTS mode with CODE listed also marks the dots row. The background row
        // has no marker toggle.
        binding.group.visibility = if (lowContrastCodeParts.isEmpty()) View.GONE else View.VISIBLE

        binding.colorPartTwo.colorType.visibility = if (colorMode == ColorMode.PARTS && ColorPart.CODE in lowContrastCodeParts) View.VISIBLE else View.GONE
        binding.colorPartThree.colorType.visibility = if (colorMode == ColorMode.PARTS && ColorPart.POSITION_MARKER_BORDER in lowContrastCodeParts) View.VISIBLE else View.GONE
        binding.colorPartFour.colorType.visibility = when {
            colorMode != ColorMode.PARTS -> View.GONE
            ColorPart.POSITION_MARKER_CENTER in lowContrastCodeParts -> View.VISIBLE
            else -> View.GONE
        }
    }

    fun setColorModeListener(listener: (ColorMode) -> Unit) {
        binding.colorModePicker.onColorModeClickListener = listener
    }

    /**
     * This row-to-part mapping must match the labels set in init. Each call replaces the previous
     * listeners on all four rows.
     */
    fun setColorPartClickListener(listener: (ColorPart) -> Unit) {
        binding.colorPartTwo.rootView.setOnClickListener { listener(ColorPart.CODE) }
        binding.colorPartThree.rootView.setOnClickListener { listener(ColorPart.POSITION_MARKER_BORDER) }
        binding.colorPartFour.rootView.setOnClickListener { listener(ColorPart.POSITION_MARKER_CENTER) }
        binding.colorPartOne.rootView.setOnClickListener { listener(ColorPart.BACKGROUND) }
    }
}
