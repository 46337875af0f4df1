/*
 * MaterialButton that installs its own click handler once in init and stores any listener set
 * later in clickListener instead of replacing that handler.
 */
package com.zenrolio.foundation.android.userinteraction.component

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.R
import com.google.android.material.button.MaterialButton
import u3.RoundedButtonClickAction

class RoundedButtonRedist @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    var clickListener: OnClickListener? = null

    var lastClickTime = 0L

    init {
        // Clicks go through this wrapper, which forwards them to clickListener
        super.setOnClickListener(RoundedButtonClickAction(this, 27))
    }

    /**
     * Does not call super, so the handler installed in init stays the view's real listener;
     * passing null only clears clickListener.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        this.clickListener = listener
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
