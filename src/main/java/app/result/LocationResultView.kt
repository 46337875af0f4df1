/*
 * A vertical layout that shows a scanned location as two plain-text fields. Latitude goes to the
 * first field and longitude to the second, and both share one copy callback. The layout is
 * inflated into the view when it is built.
 */
package app.result

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import viewbinding.viewBinding
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.LayoutLocationResultBinding

class LocationResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding by viewBinding { LayoutLocationResultBinding.bind(this) }

    init {
        inflate(context, R.layout.layout_location_result, this)
    }

    fun setLat(
        lat: String
    ) {
        // The latitude string is shown exactly as given, with no parsing or range check.
        binding.firstField.contentOrGone = lat
    }

    fun setLon(
        lon: String
    ) {
        binding.secondField.contentOrGone = lon
    }

    /**
     * Both coordinate fields share one callback, so each copy hands back only that field's text.
     */
    fun setOnItemCopyClickListener(listener: (String)-> Unit) {
        listOf(
            binding.firstField,
            binding.secondField
        ).forEach {
            it.onCopyButtonClickListener = listener
        }
    }
}
