package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates in the form iCalendar (VEVENT) codes carry them.
 */
object DateUtils {
    /** [millis] as a UTC date-time, e.g. 20240305T090700Z. */
    fun formatEventDate(millis: Long): String =
        SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(millis))
}
