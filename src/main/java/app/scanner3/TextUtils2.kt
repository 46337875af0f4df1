package app.scanner3

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AlignmentSpan
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.zenrolio.barcodeplus.R

/**
 * Text of a result field made clickable: a tap opens the matching app (browser, dialer, mail, maps,
 * calendar). The gravity of the field is kept as the text's alignment.
 */
object TextUtils2 {

    /** The intent inside the system chooser, marked as the user's own choice to start another app. */
    @JvmStatic
    fun withChooser(intent: Intent): Intent =
        Intent.createChooser(intent, null).putExtra("allow_start_activity", true)

    @JvmStatic
    fun webLinkSpan(context: Context, gravity: Int, url: String): SpannableString {
        val uri = Uri.parse(if (Uri.parse(url).scheme == null) "http://$url" else url)
        return linkSpan(context, gravity, url, Intent(Intent.ACTION_VIEW, uri))
    }

    @JvmStatic
    fun phoneLinkSpan(context: Context, gravity: Int, phone: String): SpannableString =
        linkSpan(context, gravity, phone, Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)))

    @JvmStatic
    fun emailLinkSpan(context: Context, gravity: Int, email: String): SpannableString =
        linkSpan(context, gravity, email, Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)))

    @JvmStatic
    fun mapLinkSpan(context: Context, gravity: Int, address: String): SpannableString =
        linkSpan(context, gravity, address, Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))))

    /** The text opens the calendar at timeMillis. */
    @JvmStatic
    fun String.timedClickSpan(context: Context, timeMillis: Long, gravity: Int): SpannableString {
        val uri = CalendarContract.CONTENT_URI.buildUpon().appendPath("time").appendPath(timeMillis.toString()).build()
        return linkSpan(context, gravity, this, Intent(Intent.ACTION_VIEW, uri))
    }

    private fun linkSpan(context: Context, gravity: Int, text: String, intent: Intent): SpannableString {
        val span = SpannableString(text)
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    widget.context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(context, R.string.cannot_open_link, Toast.LENGTH_SHORT).show()
                }
            }
        }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val alignment = when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.CENTER_HORIZONTAL -> Layout.Alignment.ALIGN_CENTER
            Gravity.END, Gravity.RIGHT -> Layout.Alignment.ALIGN_OPPOSITE
            else -> Layout.Alignment.ALIGN_NORMAL
        }
        span.setSpan(AlignmentSpan.Standard(alignment), 0, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return span
    }

    /** The name with the characters that file names cannot hold replaced by '_'. */
    @JvmStatic
    fun sanitizeFileName(name: String): String = name.replace(Regex("[\\\\/:*?\"<>|\\n\\r]"), "_")
}
