/*
 * Shows a Wi-Fi result as two copyable fields: the network name in firstField and the password in
 * secondField. The constructor inflates layout_wifi_result into this LinearLayout, and each value
 * is set as plain text with no span.
 */
package app.result

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import viewbinding.viewBinding
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.LayoutWifiResultBinding

class WifiResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutWifiResultBinding by viewBinding(WifiResultInflater(this))

    init {
        inflate(context, R.layout.layout_wifi_result, this)
    }

    fun setName(name: String) {
        binding.firstField.setContentOrGone(name)
    }

    fun setPassword(password: String) {
        binding.secondField.setContentOrGone(password)
    }

    /**
     * A single handler is shared by both fields, so one call wires copying for the name and the
     * password alike.
     */
    fun setOnItemCopyClickListener(listener: (String) -> Unit) {
        binding.apply {
            firstField.onCopyButtonClickListener = listener
            secondField.onCopyButtonClickListener = listener
        }
    }
}
