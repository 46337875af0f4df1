/*
 * A text view that turns off AppCompat's emoji compatibility processing as it is built, so its
 * text skips EmojiCompat replacement.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

internal class NoEmojiSupportTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        isEmojiCompatEnabled = false
    }
}
