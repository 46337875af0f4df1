/*
 * Shows an SMS result as two copyable fields: the message in firstField and the phone number in
 * secondField. The constructor inflates layout_sms_result into this LinearLayout. The number is
 * not set as plain text but as a span that TextUtils2 builds.
 */
package app.result

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.scanner3.TextUtils2
import viewbinding.viewBinding
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.LayoutSmsResultBinding

class SmsResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutSmsResultBinding by viewBinding(SmsResultInflater(this))

    init {
        inflate(context, R.layout.layout_sms_result, this)
    }

    fun setMessage(message: String) {
        binding.firstField.setContentOrGone(message)
    }

    fun setPhoneNumber(number: String) {
        // The gravity is read from secondField itself, so the span is built for the field that
        // will show it.
        val gravity = binding.secondField.contentGravity
        binding.secondField.setContentOrGone(TextUtils2.phoneLinkSpan(context, gravity, number))
    }

    fun setOnItemCopyClickListener(listener: (String) -> Unit) {
        binding.apply {
            // Both fields share one listener, so the listener cannot tell from the call alone
            // which field was copied.
            firstField.onCopyButtonClickListener = listener
            secondField.onCopyButtonClickListener = listener
        }
    }
}
