/*
 * Holds a set of PaletteColorCircle children and keeps at most one of them selected. Clicking a
 * circle toggles the previously selected circle off and the clicked one on through selectCircle.
 * When the addAll attribute is false, four named circles are hidden but still take up their space.
 * selectByIndex selects a circle by its child position, but only after that circle has been laid
 * out.
 */
package com.zenrolio.barcodeplus.ui.view.custom.colorpicker

import P3.PaletteListener
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.doOnLayout
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.LayoutPaletteBinding

class PaletteLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding by viewBinding(LayoutPaletteBinding::bind)

    private var selectedCircle: PaletteColorCircle? = null

    var listener: PaletteListener? = null

    /**
     * Clicking the circle that is already selected toggles it twice, so it ends checked; with none
     * selected yet, only the new circle toggles.
     */
    fun selectCircle(circle: PaletteColorCircle) {
        selectedCircle?.toggleSelection()
        circle.toggleSelection()
        selectedCircle = circle
    }

    init {
        inflate(context, R.layout.layout_palette, this)

        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.ColorPickerStyleable_pv, 0, 0)
        val addAll =
            attributes.getBoolean(
                R.styleable.ColorPickerStyleable_pv_addAll_ColorPickerStyleable_pv_addAll,
                true
            )
        if (addAll.not()) {
            with(binding) {
                // INVISIBLE rather than GONE keeps their space, so constraints that neighbours
                // place on them still resolve.
                orange.visibility = INVISIBLE
                green.visibility = INVISIBLE
                blue.visibility = INVISIBLE
                purple.visibility = INVISIBLE
            }
        }
        attributes.recycle()

        // Only direct children that are circles get listeners; any circle already checked becomes
        // the tracked selection, the last such one winning.
        children.filter { it is PaletteColorCircle }.map { it as PaletteColorCircle }.forEach {
            it.setOnClickListener { _ ->
                selectCircle(it)
            }

            if (it.isChecked) {
                selectedCircle = it
            }
        }
    }

    /**
     * The index counts every child, not only circles: index 2 matches only if the child at
     * position 2 is a circle. An already checked circle is left alone so it is not toggled off.
     */
    fun selectByIndex(index: Int) {
        children
            .filter { it is PaletteColorCircle }
            .filter { child -> indexOfChild(child) == index }
            .map { it as PaletteColorCircle }
            .forEach { circle ->
                // Selection waits until the circle has been laid out
                circle.doOnLayout {
                    if (!circle.isChecked) {
                        selectCircle(circle)
                    }
                }
            }
    }
}
