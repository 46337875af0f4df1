/*
 * Shows one result value with a copy icon, and hides itself when the content is blank. The value
 * view gets its text once from the XML attribute. The label view holds the content that
 * contentOrGone and both setContentOrGone overloads write, and onCopyButtonClick passes that
 * content to onCopyButtonClickListener. Spannable content also makes links clickable and applies
 * the primary content color.
 */
package com.zenrolio.barcodeplus.ui.view.result.field

import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.LayoutResultFieldBinding
import compat.ColorCompat
import viewbinding.viewBinding

class ResultFieldView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, set, defStyleAttr) {

    private val binding by viewBinding { LayoutResultFieldBinding.bind(this) }

    init {
        // Inflation must come before the first binding access below, because bind(this) looks up
        // the layout's child views.
        inflate(context, R.layout.layout_result_field, this)
        // Index 0 is the first ResultFieldView styleable attribute, and the TypedArray is recycled
        // once it has been read.
        context.obtainStyledAttributes(set, R.styleable.ResultFieldView, 0, 0).apply {
            binding.value.text = getText(0).toString()
            recycle()
        }
        binding.icon.setOnClickListener { onCopyButtonClick() }
    }

    val contentGravity: Int get() = binding.label.gravity

    var onCopyButtonClickListener: ((String) -> Unit)? = null

    /** The shown content; setting it works as setContentOrGone (link text keeps its spans). */
    var contentOrGone: CharSequence
        get() = binding.label.text
        set(content) = if (content is SpannableString) setContentOrGone(content) else setContentOrGone(content.toString())

    internal fun onCopyButtonClick() {
        onCopyButtonClickListener?.invoke(binding.label.text.toString())
    }

    fun setContentOrGone(content: String) {
        // On blank input the label keeps its previous text and only visibility changes, so
        // contentOrGone still returns the old text.
        if (content.isBlank()) {
            visibility = GONE
        } else {
            binding.label.text = content
            visibility = VISIBLE
        }
    }

    fun setContentOrGone(content: SpannableString) {
        if (content.isBlank()) {
            visibility = GONE
        } else {
            with(binding.label) {
                movementMethod = LinkMovementMethod.getInstance()
                text = content
                setTextColor(ColorCompat.getColor(context, R.color.primary_content))
            }
            visibility = VISIBLE
        }
    }
}
