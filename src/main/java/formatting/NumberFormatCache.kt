package formatting

import java.text.NumberFormat
import java.util.Locale

/** The number format of the default FORMAT locale, kept while that locale stays the same. */
object NumberFormatCache {
    @JvmField
    var locale: Locale? = null

    @JvmField
    var numberFormat: NumberFormat? = null
}
