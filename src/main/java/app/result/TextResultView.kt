/*
 * Shows a plain text scan result in a single copyable textField. The constructor inflates
 * layout_text_result into this LinearLayout, and callers then supply the text and a copy handler.
 */
package app.result

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import viewbinding.viewBinding
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.LayoutTextResultBinding

class TextResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutTextResultBinding by viewBinding(TextResultInflater(this))

    init {
        // The children are attached here, before any setter can reach them through the binding.
        inflate(context, R.layout.layout_text_result, this)
    }

    fun setOnItemCopyClickListener(listener: (String) -> Unit) {
        binding.textField.onCopyButtonClickListener = listener
    }

    fun setText(text: String) {
        binding.textField.setContentOrGone(text)
    }
}
