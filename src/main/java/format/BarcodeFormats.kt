/*
 * typeInfo chooses only the title by barcode type; the icon and tint are the same for every type,
 * so in the history two types differ only by their title text.
 */
package format

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import barcode.Barcode
import barcode.BarcodeType
import com.zenrolio.barcodeplus.R

/** How the history shows a barcode: the title, icon and tint of its type, and its text. */
object BarcodeFormats {

    class TypeInfo(@StringRes val title: Int, @DrawableRes val iconRes: Int, @ColorRes val colorRes: Int)

    fun typeInfo(type: BarcodeType): TypeInfo {
        val title = when (type) {
            BarcodeType.TEXT -> R.string.barcode_type_text
            // Location URLs share the title of plain URLs.
            BarcodeType.URL, BarcodeType.LOCATION_URL -> R.string.barcode_type_url
            BarcodeType.WIFI -> R.string.barcode_type_wifi
            BarcodeType.CONTACT_INFO -> R.string.barcode_type_contact
            BarcodeType.EMAIL -> R.string.barcode_type_email
            BarcodeType.PHONE -> R.string.barcode_type_phone
            BarcodeType.SMS -> R.string.barcode_type_sms
            BarcodeType.GEO -> R.string.barcode_type_geo
            BarcodeType.CALENDAR_EVENT -> R.string.barcode_type_event
            BarcodeType.ISBN -> R.string.barcode_type_isbn
            BarcodeType.PRODUCT -> R.string.barcode_type_product
            BarcodeType.BARCODE -> R.string.barcode_type_barcode
            BarcodeType.APP -> R.string.barcode_type_app
            else -> R.string.barcode_type_social
        }
        return TypeInfo(title, R.drawable.ic_history_type, R.color.history_icon)
    }

    /** The name the user gave the code, otherwise its displayed value. */
    fun displayText(barcode: Barcode): String = barcode.title.ifEmpty { barcode.displayValue }
}
