/*
 * Shows a three-button toggle for solid, linear and radial fill. init inflates the layout,
 * schedules a one-time step that makes the text sizes equal at layout, and sends each click to
 * onGradientTypeClickListener with the matching FillMode. setGradientType checks exactly one
 * button and unchecks the other two without calling the listener.
 */
package com.zenrolio.barcodeplus.ui.view.custom.toggle

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import com.zenrolio.barcodeplus.R
import com.google.android.material.button.MaterialButton
import barcode.color.FillMode
import util.disableAutoSize
import kotlin.math.min

class GradientTypePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These lookups resolve lazily on first use in init; requireViewById throws if an id is
     * missing from the layout.
     */
    private val solidButton by lazy { requireViewById<MaterialButton>(R.id.btn_type_solid) }
    private val linearButton by lazy { requireViewById<MaterialButton>(R.id.btn_type_linear) }
    private val radialButton by lazy { requireViewById<MaterialButton>(R.id.btn_type_radial) }

    init {
        checkNotNull(LayoutInflater.from(context).inflate(R.layout.view_gradient_type_picker, this, true))

        // Gives all buttons the smallest of their text sizes once the view is laid out.
        doOnLayout {
            // Comparing the two neighbouring pairs is enough, because if neither pair differs then
            // all three sizes are equal.
            if (solidButton.textSize != linearButton.textSize
                || linearButton.textSize != radialButton.textSize
            ) {
                // Example: sizes of 40px, 36px and 38px set all three buttons to 36px.
                val minSize = min(solidButton.textSize, min(linearButton.textSize, radialButton.textSize))
                solidButton.apply {
                    disableAutoSize()
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, minSize)
                }
                linearButton.apply {
                    disableAutoSize()
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, minSize)
                }
                radialButton.apply {
                    disableAutoSize()
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, minSize)
                }
                // With no receiver given, this call asks the picker itself to lay out again with
                // the new sizes.
                requestLayout()
            }
        }

        // The listener property is read at click time, so a listener assigned after construction
        // still gets the clicks.
        solidButton.setOnClickListener {
            onGradientTypeClickListener(FillMode.SOLID)
        }
        linearButton.setOnClickListener {
            onGradientTypeClickListener(FillMode.LINEAR)
        }
        radialButton.setOnClickListener {
            onGradientTypeClickListener(FillMode.RADIAL)
        }
    }

    fun setGradientType(type: FillMode) {
        when (type) {
            FillMode.SOLID -> {
                solidButton.isChecked = true
                linearButton.isChecked = false
                radialButton.isChecked = false
            }

            FillMode.LINEAR -> {
                solidButton.isChecked = false
                linearButton.isChecked = true
                radialButton.isChecked = false
            }

            FillMode.RADIAL -> {
                solidButton.isChecked = false
                linearButton.isChecked = false
                radialButton.isChecked = true
            }
        }
    }

    /**
     * Defaults to a no-op until a caller assigns a handler.
     */
    var onGradientTypeClickListener: (FillMode) -> Unit = {}

    companion object {
        const val INITIAL_TYPE: Int = 0
    }
}
