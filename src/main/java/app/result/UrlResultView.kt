/*
 * Shows a scanned URL in one copyable field. The constructor inflates layout_url_result into this
 * LinearLayout. setUrl does not pass the raw string; it hands urlField a link span made by
 * TextUtils2.
 */
package app.result

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.scanner3.TextUtils2
import viewbinding.viewBinding
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.LayoutUrlResultBinding

class UrlResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutUrlResultBinding by viewBinding(UrlResultInflater(this))

    init {
        inflate(context, R.layout.layout_url_result, this)
    }

    /**
     * The field's own contentGravity is read and passed in with the url, so the span is built for
     * urlField's alignment setting.
     */
    fun setUrl(url: String) =
        binding.urlField.setContentOrGone(
            TextUtils2.webLinkSpan(context, binding.urlField.contentGravity, url)
        )

    fun setOnItemCopyClickListener(listener: (String) -> Unit) {
        binding.urlField.onCopyButtonClickListener = listener
    }
}
