/*
 * A vertical layout that shows a scanned calendar event: its name, its location as a map link, and
 * its start and end times. Each time is written with a fixed date pattern, and a placeholder is
 * used if formatting fails. The text becomes a clickable span that also carries the raw
 * millisecond value. All four fields share one copy callback.
 */
package app.result

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import viewbinding.viewBinding
import app.scanner3.TextUtils2.mapLinkSpan
import app.scanner3.TextUtils2.timedClickSpan
import com.zenrolio.barcodeplus.R
import com.zenrolio.barcodeplus.databinding.LayoutEventResultBinding
import java.text.SimpleDateFormat
import java.util.Date

class EventResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding by viewBinding { LayoutEventResultBinding.bind(this) }

    init {
        inflate(context, R.layout.layout_event_result, this)
    }

    fun setEndDate(
        date: Long
    ) {
        val parent = binding.fieldOne
        val gravity = parent.contentGravity
        // SimpleDateFormat uses the device's default locale and time zone, so the same millisecond
        // value can display differently on different devices.
        val timeFormat = try {
            SimpleDateFormat("MMM dd, yyyy, HH:mm").format(Date(date))
        } catch (e: Exception) {
            null
        } ?: "--- --, ----, --:--"
        // The raw millisecond value is passed along with the text, so the span works from the
        // exact time and not the formatted string.
        binding.fieldOne.contentOrGone = timeFormat.timedClickSpan(
            context,
            date,
            gravity
        )
    }

    fun setEvent(
        name: String
    ) {
        binding.fieldTwo.contentOrGone = name
    }

    fun setLocation(
        location: String
    ) {
        val parent = binding.fieldThree
        val gravity = parent.contentGravity
        binding.fieldThree.contentOrGone = mapLinkSpan(context, gravity, location)
    }

    fun setOnItemCopyClickListener(listener: (String)-> Unit) {
        listOf(
            binding.fieldTwo,
            binding.fieldThree,
            binding.fieldFour,
            binding.fieldOne,
        ).forEach {
            it.onCopyButtonClickListener = listener
        }
    }

    /**
     * Start time goes to fieldFour and end time to fieldOne, using the same pattern and
     * placeholder.
     */
    fun setStartDate(
        date: Long
    ) {
        val parent = binding.fieldFour
        val gravity = parent.contentGravity
        val timeFormat = try {
            SimpleDateFormat("MMM dd, yyyy, HH:mm").format(Date(date))
        } catch (e: Exception) {
            null
        } ?: "--- --, ----, --:--"
        binding.fieldFour.contentOrGone = timeFormat.timedClickSpan(
            context,
            date,
            gravity
        )
    }
}
