/*
 * A Material radio button whose button tint is set in code at construction. When the button is
 * checked, the tint is the theme's resolved primary color. When it is enabled but unchecked, the
 * tint is a fixed surface color.
 */
package com.zenrolio.foundation.android.userinteraction.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import com.zenrolio.foundation.android.userinteraction.R
import com.google.android.material.radiobutton.MaterialRadioButton
import theme.resolveAttributeData

class RadioButtonRedist @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.radioButtonStyle
) : MaterialRadioButton(context, attrs, defStyleAttr) {

    init {
        // Set in init, after the superclass constructor has read the style. The first matching
        // state set wins, so a checked button gets the primary color even though it also matches
        // state_enabled.
        CompoundButtonCompat.setButtonTintList(
            this,
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_enabled)
                ), intArrayOf(
                    resolveAttributeData(context, R.attr.colorPrimary),
                    ContextCompat.getColor(context, R.color.ui_surface)
                )
            )
        )
    }
}
