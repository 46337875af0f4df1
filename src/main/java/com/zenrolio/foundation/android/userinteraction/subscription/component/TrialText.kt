/*
 * Provides a text view that, on construction, attaches a TrialHelper to itself with the value 7
 * and exposes that helper.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import trial.TrialHelper

class TrialText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    val textHelper = TrialHelper(this, 7)
}
