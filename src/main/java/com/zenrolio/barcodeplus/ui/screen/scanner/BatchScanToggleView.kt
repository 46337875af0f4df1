/*
 * A container layout that inflates its own toggle switch and passes every on/off change through a
 * caller-supplied listener, which can accept the new state or send the switch back. A tap anywhere
 * on the layout flips the switch, and so does setChecked. Either path fires the switch's change
 * listener, and that listener then asks the filter.
 */
package com.zenrolio.barcodeplus.ui.screen.scanner

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrolio.barcodeplus.R
import com.google.android.material.switchmaterial.SwitchMaterial

class BatchScanToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up lazily, so the first use must come after the inflate in init, which adds the
     * layout's views to this layout.
     */
    private val switch by lazy { requireViewById<SwitchMaterial>(R.id.view_batchScanToggle_switch) }

    /**
     * By default every change is accepted.
     */
    private var checkedListener: (Boolean) -> Boolean = { true }

    init {
        checkNotNull(LayoutInflater.from(context).inflate(R.layout.view_batch_scan_toggle, this, true))
        setBackgroundResource(R.drawable.bg_overlay_dark)
        switch.setOnCheckedChangeListener { _, isChecked ->
            setCheckedFiltered(isChecked)
        }
        switch.thumbTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(
                Color.WHITE,
                Color.parseColor("#B7BAC0"),
            )
        )
        // The alphas come from fractions of 255, truncated by toInt: 0.38 gives 96 for the checked
        // track and 0.27 gives 68 for the unchecked one.
        switch.trackTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(
                Color.argb((0.38f * 0xff).toInt(), 0xff, 0xff, 0xff),
                Color.argb((0.27f * 0xff).toInt(), 0xbb, 0xbb, 0xbb),
            )
        )
        setOnClickListener {
            toggle()
        }
    }

    internal fun toggle() {
        switch.isChecked = !switch.isChecked
    }

    /**
     * The change listener fires only when the value differs from the current one, so the filter
     * runs only then.
     */
    fun setChecked(checked: Boolean) {
        switch.isChecked = checked
    }

    fun setOnCheckedListener(listener: (checked: Boolean) -> Boolean) {
        checkedListener = listener
    }

    private fun setCheckedFiltered(checked: Boolean) {
        // If the listener returns true, the switch keeps the value it already has. If it returns
        // false, the switch flips back, and that flip is itself a change.
        if (checkedListener(checked)) {
            // set as requested
            switch.isChecked = checked
        } else {
            // revert back as the listener denied the change
            switch.isChecked = !checked
        }
    }
}
