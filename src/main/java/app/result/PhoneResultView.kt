/*
 * A vertical layout that shows one scanned phone number. The layout is inflated into the view when
 * it is built. setPhone wraps the number in a clickable phone span that follows the field's
 * content gravity, and the one field can pass its text to a copy callback.
 */
package app.result

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import viewbinding.viewBinding
import app.scanner3.TextUtils2.phoneLinkSpan
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.LayoutPhoneResultBinding

class PhoneResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding by viewBinding { LayoutPhoneResultBinding.bind(this) }

    init {
        inflate(context, R.layout.layout_phone_result, this)
    }

    fun setOnItemCopyClickListener(listener: (String)-> Unit) {
        listOf(
            binding.phoneField
        ).forEach {
            it.onCopyButtonClickListener = listener
        }
    }

    fun setPhone(
        phone: String
    ) {
        val parent = binding.phoneField
        val gravity = parent.contentGravity
        // The span is built from the field's current gravity, so the link keeps the field's
        // alignment.
        binding.phoneField.contentOrGone = phoneLinkSpan(context, gravity, phone)
    }
}
