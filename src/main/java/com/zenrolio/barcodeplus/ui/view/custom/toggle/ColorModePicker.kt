/*
 * Shows a two-button toggle for the color mode. init inflates the layout and sends each button's
 * click to onColorModeClickListener as FULL or PARTS. setColorMode checks one button and unchecks
 * the other without calling the listener. syncButtonTextSizes makes the two text sizes equal, and
 * it waits for the next layout if it is called before the view has been laid out.
 */
package com.zenrolio.barcodeplus.ui.view.custom.toggle

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnNextLayout
import com.zenrolio.barcodeplus.R
import com.google.android.material.button.MaterialButton
import barcode.color.ColorMode
import util.disableAutoSize
import kotlin.math.min

class ColorModePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val INITIAL_MODE: Int = 0
    }

    /**
     * requireViewById throws if the inflated layout lacks the id; the first access happens in
     * init, right after inflation.
     */
    private val modeFullButton by lazy { requireViewById<MaterialButton>(R.id.btn_colors_full_mode) }
    private val modePartButton by lazy { requireViewById<MaterialButton>(R.id.btn_colors_part_mode) }

    init {
        checkNotNull(LayoutInflater.from(context).inflate(R.layout.view_qr_color_mode_picker, this, true))

        modeFullButton.setOnClickListener { onColorModeClickListener(ColorMode.FULL) }
        modePartButton.setOnClickListener { onColorModeClickListener(ColorMode.PARTS) }
    }

    fun setColorMode(mode: ColorMode) {
        when (mode) {
            ColorMode.FULL -> {
                modeFullButton.isChecked = true
                modePartButton.isChecked = false
            }

            ColorMode.PARTS -> {
                modeFullButton.isChecked = false
                modePartButton.isChecked = true
            }
        }
    }

    // Gives both buttons the smaller of their text sizes once the view is laid out.
    fun syncButtonTextSizes() {
        // Both checks must pass so that the sizes being compared come from a finished layout pass;
        // otherwise the method runs again through doOnNextLayout.
        if (isLaidOut && !isLayoutRequested) {
            if (modeFullButton.textSize != modePartButton.textSize) {
                val minSize =
                    min(modeFullButton.textSize, modePartButton.textSize)
                modeFullButton.apply {
                    disableAutoSize()
                    // COMPLEX_UNIT_PX matches the unit of textSize, which is in pixels, so the
                    // size is not scaled a second time.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, minSize)
                    requestLayout()
                }
                modePartButton.apply {
                    disableAutoSize()
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, minSize)
                    requestLayout()
                }
            }
        } else {
            // The callback runs once, on the next layout, and then calls this method again. The
            // sizes are equal after it runs, so later calls change nothing.
            doOnNextLayout {
                syncButtonTextSizes()
            }
        }
    }

    /**
     * Defaults to a no-op. The click lambdas read this property at click time, so a listener
     * assigned after construction still gets the clicks.
     */
    var onColorModeClickListener: (ColorMode) -> Unit = {}
}
