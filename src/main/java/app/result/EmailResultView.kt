/*
 * A vertical layout that shows a scanned email message. The layout is inflated into the view when
 * it is built. The to and cc addresses become clickable email spans aligned to their fields, while
 * subject and body are set as plain text. One copy callback serves all four fields.
 */
package app.result

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import viewbinding.viewBinding
import app.scanner3.TextUtils2.emailLinkSpan
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.LayoutEmailResultBinding

class EmailResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding by viewBinding { LayoutEmailResultBinding.bind(this) }

    init {
        inflate(context, R.layout.layout_email_result, this)
    }

    /**
     * The cc address goes to fieldOne and the to address to fieldFour.
     */
    fun setCcEmail(
        email: String
    ) {
        val parent = binding.fieldOne
        val gravity = parent.contentGravity
        binding.fieldOne.contentOrGone = emailLinkSpan(context, gravity, email)
    }

    /**
     * All four fields share one callback, so it receives the field's text but not which field it
     * came from.
     */
    fun setOnItemCopyClickListener(listener: (String)-> Unit) {
        listOf(
            binding.fieldFour,
            binding.fieldOne,
            binding.fieldTwo,
            binding.fieldThree,
        ).forEach {
            it.onCopyButtonClickListener = listener
        }
    }

    fun setSubject(
        subject: String
    ) {
        binding.fieldTwo.contentOrGone = subject
    }

    fun setText(
        text: String
    ) {
        binding.fieldThree.contentOrGone = text
    }

    fun setToEmail(
        email: String
    ) {
        val parent = binding.fieldFour
        val gravity = parent.contentGravity
        binding.fieldFour.contentOrGone = emailLinkSpan(context, gravity, email)
    }
}
